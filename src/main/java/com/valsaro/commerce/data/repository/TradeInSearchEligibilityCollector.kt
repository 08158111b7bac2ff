/*
 * Does the same decoding step as the trade-in device collector, but for
 * DataStoreEntity<TradeInSearchAndEligibility>. Each Preferences snapshot read through
 * TradeInSearchEligibilityFlow is looked up by key, decoded from JSON with the storage's Json
 * instance, and forwarded.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibility
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

internal class TradeInSearchEligibilityCollector(
    private val collector: FlowCollector<DataStoreEntity<TradeInSearchAndEligibility>?>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val jsonString = value[key]
        // Only SerializationException and IllegalArgumentException are logged at debug level and
        // turned into null; any other exception propagates out of emit.
        val result = if (jsonString != null) try {
            storage.json.decodeFromString<DataStoreEntity<TradeInSearchAndEligibility>>(jsonString)
        } catch (e: SerializationException) {
            Timber.d("CommerceLocalStorage failed to deserialize data: $e")
            null
        } catch (e: IllegalArgumentException) {
            Timber.d("CommerceLocalStorage failed to deserialize data: $e")
            null
        } else null
        // Null is still emitted, and the fetch treats it as a cache miss.
        collector.emit(result)
    }
}
