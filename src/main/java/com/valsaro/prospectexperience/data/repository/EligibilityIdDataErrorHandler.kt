/*
 * Logs a failed upstream read and emits empty Preferences in its place, so collectors find the key
 * absent instead of getting an exception.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<Preferences>.emitEmptyOnError(exception: Throwable) {
    Timber.d("AppLocalStorage failed to get data: $exception")
    emit(emptyPreferences())
}
