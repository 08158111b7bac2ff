/*
 * Logs a failed read and emits an empty preferences set instead, so downstream readers find no
 * stored keys.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun FlowCollector<Preferences>.handleTrialError(e: Throwable) {
    Timber.d("AppLocalStorage failed to get data: $e")
    this.emit(mutablePreferencesOf())
}
