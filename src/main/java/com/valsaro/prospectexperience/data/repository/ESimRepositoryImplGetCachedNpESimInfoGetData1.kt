/*
 * Logs a failure to read stored preferences and emits empty preferences instead, so a later key
 * lookup finds nothing rather than failing.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend inline fun FlowCollector<Preferences>.emitFallbackPreferences(exception: Throwable) {
    Timber.d("AppLocalStorage failed to get data: $exception")
    emit(emptyPreferences())
}
