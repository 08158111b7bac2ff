/*
 * Reads the stored cart error string. It decodes the entity under the cart error key from the
 * current DataStore snapshot, using CartErrorEntityFlow, and returns its data or null.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

suspend fun NetworkPassLocalRepositoryImpl.getNetworkPassCartError(): String? {
        // The stored entry is read without checking its expiration time
        val checkExpiration = false
        val entity = CartErrorEntityFlow(
            appLocalStorage
                .dataStore
                .data.catch { ex -> handleCartDataError(ex) },
            stringPreferencesKey("network_pass_np_cart_error"),
            appLocalStorage,
        ).firstOrNull()
        return if (entity == null) {
            null
        } else if (checkExpiration) {
            val current = System.currentTimeMillis()
            val entityTime = entity.entityTime
            println("Checking current: $current and expiration time $entityTime")
            if (entityTime > current) entity.entityData else null
        } else {
            entity.entityData
        }
    }
