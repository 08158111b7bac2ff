/*
 * Logs a failed preferences read and emits empty preferences instead, so downstream collectors see
 * no stored values rather than an exception.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<Preferences>.handleCartDataError(e: Throwable) {
    Timber.d("AppLocalStorage failed to get data: $e")
    return emit(emptyPreferences())
}
