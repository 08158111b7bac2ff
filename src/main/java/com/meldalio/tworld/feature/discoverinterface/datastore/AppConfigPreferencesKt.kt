/*
 * Declares an empty class with no members or behaviour.
 */
package com.meldalio.tworld.feature.discoverinterface.datastore

class AppConfigPreferencesKt {
}
