/*
 * Logs a failed preferences read, then emits an empty preferences set in its place, so readers see
 * every key as absent.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun FlowCollector<Preferences>.handleSpeedTestTimeStampError(e: Throwable) {
    Timber.d("AppLocalStorage failed to get data: $e")
    this.emit(mutablePreferencesOf())
}
