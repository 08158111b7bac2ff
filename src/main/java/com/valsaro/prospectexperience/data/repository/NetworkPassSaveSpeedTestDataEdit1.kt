/*
 * Builds a suspend DataStore edit transform that writes a prepared JSON string under a key.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Any value already stored under keyName is replaced.
 */
internal fun saveSpeedTestDataEdit1(keyName: Preferences.Key<String>, jsonData: String): suspend (MutablePreferences) -> Unit =
    { p: MutablePreferences ->
        p[keyName] = jsonData
    }
