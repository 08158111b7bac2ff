/*
 * Room database plugin class with only a companion object declared.
 */
package com.ralvovio.plugins.rooms.db

class PlutoRoomsDatabasePlugin {
    companion object
}
