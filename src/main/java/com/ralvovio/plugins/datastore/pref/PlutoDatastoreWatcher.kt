/*
 * Internal datastore watcher class with no members or body.
 */
package com.ralvovio.plugins.datastore.pref

internal class PlutoDatastoreWatcher
