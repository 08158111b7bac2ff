/*
 * DataStore edit transform that writes one precomputed JSON string under its key, replacing any
 * existing value; AppLocalStorage.saveData uses it.
 */
package com.meldalio.tworld.twcoreinterface.data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class AppLocalStorageSaveData2(private val keyName: Preferences.Key<String>, private val jsonData: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[keyName] = jsonData
    }

}
