/*
 * Resolves the cart ID from the in-memory cart quote first and reads the data store only when that
 * is null. The store path takes the first snapshot from CachedCartIdFlow and returns its payload
 * with true as the second Success argument, while the in-memory path passes false.
 */
package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.DataStoreEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun CommerceCartRepositoryImpl.getCachedCartID(): DataResult.Success<String?> {
    val cartId = cartQuote?.cartId
    if (cartId != null) {
        return DataResult.Success(cartId as String?, false)
    }
    val storedKey = stringPreferencesKey(cartIdKey)
    // An empty catch drops upstream read errors, so the flow ends without emitting, firstOrNull
    // yields null and the result is Success(null, true).
    val source = localStorage.dataStore.data.catch { }
    val cached: DataStoreEntity<String>? = CachedCartIdFlow(
        source,
        storedKey,
        localStorage
    ).firstOrNull()
    // The stored entry is read without an expiration check
    val checkExpiration = false
    var entityData: String? = null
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
