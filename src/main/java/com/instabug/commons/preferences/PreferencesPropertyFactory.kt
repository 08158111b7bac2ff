package com.instabug.commons.preferences

/**
 * Creates [PreferencesProperty] instances which resolves context on-the-fly and persist to it.
 *
 * To create a [PreferencesProperty] which resolve context on-the-fly, use [create] static method
 */
abstract class PreferencesPropertyFactory {

    companion object {
        /**
         * Creates a [PreferencesProperty] instance
         *
         * @param keyValue the key of the property paired with the default value associated to the key
         */
        fun create(keyValue: Pair<String, Any?>): PreferencesPropertyImpl {
            // The pair's first is the key and its second the default; each call builds a new
            // instance with its own lazily resolved preferences.
            return PreferencesPropertyImpl(keyValue.first, keyValue.second)
        }
    }

}
