/*
 * Flow catch handler matching the fallback in AppLocalStorage.getData: it logs the failure and
 * emits empty preferences, so collectors carry on with no stored values.
 */
package com.meldalio.tworld.twcoreinterface.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AppLocalStorageGetData2 : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, throwable: Throwable) {
        Timber.d("AppLocalStorage failed to get data: $throwable")
        collector.emit(emptyPreferences())
    }
}
