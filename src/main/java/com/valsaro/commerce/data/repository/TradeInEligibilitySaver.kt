/*
 * Saves a trade-in search and eligibility result in the data store under the entity name. The
 * result is wrapped with an expiry time and encoded to JSON first. It is then written in one edit,
 * and a failed write is logged rather than reported to the caller.
 */
package com.valsaro.commerce.data.repository

import com.valsaro.commerce.data.local.CommerceLocalStorage
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.commerce.data.local.DataStoreEntity
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibility
import java.io.IOException
import timber.log.Timber

internal class TradeInEligibilitySaver(
    private val repo: CommerceTradeInRepositoryImpl,
    private val entityName: String,
) {
    suspend operator fun invoke(eligibility: TradeInSearchAndEligibility, time: LifeTime) {
        val storage = repo.localStorage
        val key = stringPreferencesKey(entityName)
        // Stored with the default lifetime, not the one passed in
        val entity = DataStoreEntity(
            entityData = eligibility,
            entityTime = CommerceLocalStorage.calculateExpiryTime(LifeTime.tenMinutes()),
        )
        val jsonString = storage.json.encodeToString(
            DataStoreEntity.serializer(TradeInSearchAndEligibility.serializer()),
            entity
        )
        try {
            // The write replaces any earlier value stored under the same key.
            storage.dataStore.edit { preferences ->
                preferences[key] = jsonString
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception from the edit still reaches the
            // caller.
            Timber.d("CommerceLocalStorage save data failed $e")
        }
    }
}
