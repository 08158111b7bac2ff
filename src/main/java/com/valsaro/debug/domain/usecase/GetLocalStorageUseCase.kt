/*
 * Exposes stored debug values as cold flows: each call builds a flow that, when collected, reads
 * one key from the repository on the IO dispatcher and emits that value once, null included.
 */
package com.valsaro.debug.domain.usecase

import com.valsaro.debug.domain.repository.DebugLocalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetLocalStorageUseCase(val repository: DebugLocalRepository) {

    fun observeBypassEligibility(): Flow<Boolean?> {
        // Later writes cause no new emission, so collect again to read the value again.
        return flow {
            emit(repository.getBoolean("network_pass_debug_bypass_eligibility_check"))
        }.flowOn(Dispatchers.IO)
    }

    fun observeSelectedCarrier(): Flow<Int?> {
        return flow {
            emit(repository.getInt("network_pass_debug_selected_carrier"))
        }.flowOn(Dispatchers.IO)
    }

    fun observeMsisdn(): Flow<String?> {
        return flow {
            emit(repository.getString("network_pass_debug_msisdn"))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The argument is used directly as the storage key.
     */
    fun getCarrierName(carrierName: String): Flow<String?> {
        return flow {
            emit(repository.getString(carrierName))
        }.flowOn(Dispatchers.IO)
    }
}
