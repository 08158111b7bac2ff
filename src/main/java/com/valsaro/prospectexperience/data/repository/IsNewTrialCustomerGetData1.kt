/*
 * Flow catch handler that logs a failed preferences read and emits empty preferences in its place.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<Preferences>.isNewTrialCustomerGetData1(e: Throwable) {
    Timber.d("AppLocalStorage failed to get data: $e")
                // Collectors downstream then see no stored keys at all.
                emit(emptyPreferences())
}
