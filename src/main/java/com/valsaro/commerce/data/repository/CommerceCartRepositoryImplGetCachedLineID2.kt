package com.valsaro.commerce.data.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.DataStoreEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal class CommerceCartRepositoryImplGetCachedLineID2(
    private val repository: CommerceCartRepositoryImpl
) {
    suspend fun invoke(): DataResult.Success<String?> {
        // The cached line ID is read without checking the entry's expiration time
        val checkExpiry = false
        // firstOrNull() takes the single value the stored preferences emit and then stops collecting, so
        // later updates to the line ID are not seen here.
        val entity: DataStoreEntity<String>? = CachedLineIdFlow(
            repository.localStorage.dataStore.data.catch { },
            stringPreferencesKey(repository.lineIdKey),
            repository.localStorage
        ).firstOrNull()
        var lineId: String? = null
        if (entity != null) {
            if (checkExpiry) {
                val currentTime = System.currentTimeMillis()
                val entityTime = entity.entityTime
                println("Checking current: $currentTime and expiration time $entityTime")
                if (entityTime > currentTime) {
                    lineId = entity.entityData
                }
            } else {
                lineId = entity.entityData
            }
        }
        // Always marked as from cache; a missing entry gives success with null data, not a
        // failure.
        return DataResult.Success(
            data = lineId, fromCache = true
        )
    }
}
