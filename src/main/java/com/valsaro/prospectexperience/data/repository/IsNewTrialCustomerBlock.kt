/*
 * Reads the stored new-trial-customer flag. It wraps the repository's DataStore preferences stream
 * in IsNewTrialCustomerFlow, takes the first decoded entry, and returns that entry's Boolean
 * payload, or null when the key is absent or its JSON fails to decode.
 */
package com.valsaro.prospectexperience.data.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class IsNewTrialCustomerBlock(private val repository: NetworkPassLocalRepositoryImpl) {

    suspend operator fun invoke(): Boolean? = with(repository) {
        val storageKey = stringPreferencesKey("network_pass_is_new_trial_customer")
        // Expiration of the stored entry is not checked
        val checkExpiration = false

        // firstOrNull collects only the current preferences snapshot and then stops, so later
        // edits are not seen. The catch operator rethrows any read error to the caller.
        val entity = IsNewTrialCustomerFlow(
            appLocalStorage.dataStore.data
                .catch { throw it },
            storageKey,
            appLocalStorage
        ).firstOrNull()

        val isNewTrialCustomer =
            if (entity != null && checkExpiration) {
                val currentTime = System.currentTimeMillis()
                val isValid = entity.entityTime > currentTime
                println("Checking current: $currentTime and expiration time ${entity.entityTime}")
                if (isValid) entity.entityData else null
            } else {
                entity?.entityData
            }
        isNewTrialCustomer
    }
}
