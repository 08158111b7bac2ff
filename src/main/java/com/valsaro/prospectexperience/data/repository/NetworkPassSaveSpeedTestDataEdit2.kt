/*
 * Builds a suspend DataStore edit transform that writes a prepared JSON string under a given key.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * The lambda captures both arguments and replaces any earlier value under keyName.
 */
internal fun saveSpeedTestDataEdit2(keyName: Preferences.Key<String>, jsonData: String): suspend (MutablePreferences) -> Unit =
    { p: MutablePreferences ->
        p[keyName] = jsonData
    }
