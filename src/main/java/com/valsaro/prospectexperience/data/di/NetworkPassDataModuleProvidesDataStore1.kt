/*
 * Corruption handler for a preferences DataStore: when the stored data can't be read, it is
 * replaced with empty preferences and the old contents are dropped.
 */
package com.valsaro.prospectexperience.data.di

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal object NetworkPassDataModuleProvidesDataStore1 : Function1<CorruptionException, Preferences> {
    override fun invoke(exception: CorruptionException): Preferences = emptyPreferences()
}
