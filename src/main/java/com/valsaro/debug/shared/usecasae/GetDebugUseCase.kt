package com.valsaro.debug.shared.usecasae

import com.valsaro.debug.domain.repository.DebugLocalRepository
import com.valsaro.debug.shared.utils.CarrierDebug
import com.valsaro.debug.shared.utils.CarrierName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * This class is used to perform the debug related operations
 */
class GetDebugUseCase(val debugLocalRepository: DebugLocalRepository) {

    /**
     * This method is used to get the value stored against debug MSISDN in the local repository
     */
    fun getDebugMsisdn(): Flow<String?> {
        // Cold flow: each collection reads the repository again and emits once, on the IO
        // dispatcher because of flowOn.
        return flow {
            emit(
                debugLocalRepository.getString(
                    "network_pass_debug_msisdn"
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This method is used to get the Boolean stored against eligibility check in debug in the local repository
     */
    fun shouldBypassEligibilityCheck(): Flow<Boolean?> {
        // Null is passed through when nothing is stored, unlike isDebugEligibilityCheck, which
        // reads it as false.
        return flow {
            emit(
                debugLocalRepository.getBoolean(
                    "network_pass_debug_bypass_eligibility_check"
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This method is used to get the carrier key stored against bypass carrier check in debug in the local
     * repository, or the default key when none is stored
     */
    suspend fun getSelectedByPassCarrier(): String {
        // Only a null falls back to the default key; a stored empty string is returned unchanged.
        return debugLocalRepository.getString("network_pass_debug_carrier_check")
            ?: CarrierDebug.DEFAULT.key
    }

    /**
     * This method is used to get the carrier name for the Int stored against selected carrier in debug in the
     * local repository, or null when no positive index is stored
     */
    fun getSelectedCarrier(): Flow<String?> {
        return flow {
            emit(
                debugLocalRepository.getInt("network_pass_debug_selected_carrier")
                    ?.let {
                        // Index 0 and negatives mean no carrier; a positive index is an ordinal
                        // into CarrierName.entries, and one past the last entry throws
                        // IndexOutOfBoundsException.
                        if (it > 0) {
                            CarrierName.entries[it].carrierName
                        } else {
                            null
                        }
                    }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This method is used to get the carrier name for the Int stored against selected carrier in debug in the
     * local repository, or null when no positive index is stored
     */
    suspend fun getSelectedDebugCarrier(): String? {
        // Same mapping as getSelectedCarrier, but runs on the caller's dispatcher.
        return debugLocalRepository.getInt("network_pass_debug_selected_carrier")
            ?.let {
                if (it > 0) {
                    CarrierName.entries[it].carrierName
                } else {
                    null
                }
            }
    }

    /**
     * This method is used to get the Boolean stored against eligibility check in debug in the local repository
     */
    suspend fun isDebugEligibilityCheck(): Boolean {
        return debugLocalRepository.getBoolean(
            "network_pass_debug_bypass_eligibility_check"
        ) ?: false
    }

    /**
     * This method is used to get the Boolean stored against trial MSISDN check in debug in the local repository
     */
    suspend fun isDebugTrialMsisdnCheckEnabled(): Boolean {
        // An absent value counts as disabled.
        return debugLocalRepository.getBoolean(
            "network_pass_debug_msisdn_check"
        ) ?: false
    }
}
