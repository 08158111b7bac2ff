/*
 * Shared preferences plugin class with only a companion object.
 */
package com.ralvovio.plugins.preferences

class PlutoSharePreferencesPlugin {

    companion object
}
