/*
 * Declares an empty class with no members and no state.
 */
package com.meldalio.tworld.connect.data.remote.syncup.api

class SyncUpApiEndPoints
