/*
 * Builds a suspend DataStore edit transform that puts jsonData under keyName.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Any value already stored under that key is overwritten.
 */
internal fun saveTrialErrorEdit(keyName: Preferences.Key<String>, jsonData: String): suspend (MutablePreferences) -> Unit =
    { p: MutablePreferences ->
        p[keyName] = jsonData
    }
