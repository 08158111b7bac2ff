/*
 * Resolves whether the order is an EIP order, preferring the cart quote's in-memory value and
 * otherwise reading the first snapshot from CachedEipOrderFlow. A cached entry's payload is
 * returned unchanged with true as the second Success argument. An absent key, an undecodable entry
 * or a store read error each yield Success(null, true).
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.DataStoreEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

// Falls back to the data store when the cart quote has no value
internal suspend fun CommerceCartRepositoryImpl.getCachedIsEipOrder(): DataResult.Success<Boolean?> {
    val isEipOrder = cartQuote?.isEipOrder
    if (isEipOrder != null) {
        return DataResult.Success(isEipOrder, false)
    }

    // The preference name is isEipOrderKey converted with toString, so it has to match the name
    // used when the flag was written.
    val storedKey = stringPreferencesKey(isEipOrderKey.toString())
    val source = localStorage.dataStore.data.catch { }
    val cached: DataStoreEntity<Boolean>? = CachedEipOrderFlow(
        source,
        storedKey,
        localStorage
    ).firstOrNull()
    // The stored entry is read without an expiration check
    val checkExpiration = false
    var entityData: Boolean? = null
    if (cached != null) {
        if (checkExpiration) {
            val currentTime = System.currentTimeMillis()
            val entityTime = cached.entityTime
            println("Checking current: $currentTime and expiration time $entityTime")
            if (entityTime > currentTime) {
                entityData = cached.entityData
            }
        } else {
            entityData = cached.entityData
        }
    }
    return DataResult.Success(entityData, true)
}
