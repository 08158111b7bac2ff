package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.Preferences
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.local.DataStoreEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import timber.log.Timber

/**
 * Emits the cached cart id entity decoded from the given preferences key,
 * or null when the key is missing or its value cannot be decoded.
 */
internal class CachedCartIdCollector<T : DataStoreEntity<String>?>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<String>,
    private val storage: CommerceLocalStorage,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Exactly one value goes downstream per preferences update, even when decoding fails. The
        // unchecked cast lets null through because T's bound is nullable.
        collector.emit(
            try {
                // A missing key emits null without attempting to decode.
                value[key]?.let {
                    // The payload must be decoded with the same nullable-string entity serializer
                    // used to store it.
                    storage.json.decodeFromString(
                        DataStoreEntity.serializer(String.serializer().nullable), it
                    )
                }
            } catch (e: SerializationException) {
                Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                null
            } catch (e: IllegalArgumentException) {
                Timber.d("CommerceLocalStorage failed to deserialize data: $e")
                null
            } as T)
    }
}
