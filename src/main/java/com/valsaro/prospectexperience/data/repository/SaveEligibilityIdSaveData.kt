/*
 * Holds a key and a JSON string. When invoked on a MutablePreferences, it stores the string under
 * that key and replaces any earlier value.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SaveEligibilityIdSaveData(private val keyName: Preferences.Key<String>,private val jsonData: String) {
    suspend operator fun invoke(preferences: MutablePreferences){
        preferences[keyName] = jsonData
    }

}
