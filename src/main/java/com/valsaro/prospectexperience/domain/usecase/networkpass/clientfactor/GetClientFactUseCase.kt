/*
 * Reads and writes trial client facts held by the local repository: msisdn, order id, order status
 * request, new-customer flag, eligibility id and carrier name. Reads come back as flows that emit
 * one value from the repository, run on Dispatchers.IO. Writes are suspend functions that move to
 * Dispatchers.IO with withContext before calling the repository. Msisdn and carrier name also draw
 * on flows from GetDebugUseCase, combined with zip.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor

import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.withContext

/**
 * This class provides the implementation to access and save client facts.
 */
class GetClientFactUseCase(
    val networkPassLocalRepository: NetworkPassLocalRepository,
    val debugUseCase: GetDebugUseCase
) {

    // The stored value wins; the debug value is only used when nothing is stored.
    suspend fun getTrialTmoMsisdn(): Flow<String?> {
        val debugMsisdn = debugUseCase.getDebugMsisdn()
        // The repository is read eagerly, when this function is called, not when the flow is
        // collected. Because flowOf emits once, zip yields at most one value and ends after it.
        // Stored null with debug "A" emits "A". If the debug flow emits nothing, nothing is
        // emitted at all.
        return flowOf(networkPassLocalRepository.getTrialTmoMsisdn()).zip(debugMsisdn) { a, b -> a ?: b }
    }

    suspend fun saveTrialMsisdn(trialMsisdn: String) {
        return withContext(Dispatchers.IO) {
            networkPassLocalRepository.saveTrialMsisdn(trialMsisdn)
        }
    }

    fun getTrialOrderId(): Flow<String?> =
        flow {
            // The flow is cold, so every collection reads the repository again, and flowOn moves
            // that read onto Dispatchers.IO.
            emit(networkPassLocalRepository.getTrialOrderId())
        }.flowOn(Dispatchers.IO)

    suspend fun saveTrialOrderId(orderId: String?) {
        // A null orderId is passed to the repository unchanged.
        return withContext(Dispatchers.IO) {
            networkPassLocalRepository.saveTrialOrderId(orderId)
        }
    }

    suspend fun saveTrialOrderStatusRequest(orderStatusRequest: OrderStatusRequest) {
        return withContext(Dispatchers.IO) {
            networkPassLocalRepository.saveTrialOrderStatusRequest(orderStatusRequest)
        }
    }

    fun getTrialOrderStatusRequest(): Flow<OrderStatusRequest?> =
        flow {
            emit(networkPassLocalRepository.getTrialOrderStatusRequest())
        }.flowOn(Dispatchers.IO)

    fun isNewTrialCustomer(): Flow<Boolean?> =
        flow {
            emit(networkPassLocalRepository.isNewTrialCustomer())
        }.flowOn(Dispatchers.IO)

    fun getEligibilityId(): Flow<String?> =
            flow {
                emit(networkPassLocalRepository.getEligibilityId())
            }.flowOn(Dispatchers.IO)

    suspend fun saveEligibilityId(eligibilityId: String?) {
        return withContext(Dispatchers.IO) {
            networkPassLocalRepository.saveEligibilityId(eligibilityId)
        }
    }

    /**
     * Takes no argument, so the repository itself supplies the carrier name that gets saved.
     */
    suspend fun saveCarrierName() {
        return withContext(Dispatchers.IO) {
            networkPassLocalRepository.saveCarrierName()
        }
    }

    // The stored value wins; the debug value is only used when nothing is stored.
    suspend fun getCarrierName(): Flow<String?> {
        val selectedCarrier = debugUseCase.getSelectedCarrier()
        // As with the msisdn, the stored name is read once at call time and zipped with the
        // selected debug carrier.
        return flowOf(networkPassLocalRepository.getCarrierName()).zip(selectedCarrier) { a, b -> a ?: b }
    }

}
