/*
 * Internal Room database watcher class with no members or body.
 */
package com.ralvovio.plugins.rooms.db

internal class PlutoRoomsDBWatcher
