/*
 * Cold Flow that decodes the new-trial-customer entry from a preferences stream. Each collect
 * subscribes to the source again and sends every snapshot through a fresh
 * IsNewTrialCustomerCollector, which emits the decoded entity or null.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.Preferences
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsNewTrialCustomerFlow(
    private val source: Flow<Any?>,
    private val key: Preferences.Key<String>,
    private val storage: AppLocalStorage
): Flow<DataStoreEntity<Boolean>?> {
    override suspend fun collect(collector: FlowCollector<DataStoreEntity<Boolean>?>) {
        source.collect(IsNewTrialCustomerCollector<Any?>(collector,key,storage))
    }
}
