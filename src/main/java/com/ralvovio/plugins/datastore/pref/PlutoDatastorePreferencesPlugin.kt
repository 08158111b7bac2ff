/*
 * Datastore preferences plugin class with only a companion object.
 */
package com.ralvovio.plugins.datastore.pref

class PlutoDatastorePreferencesPlugin {

    companion object
}
