/*
 * Wraps four repository calls, each in a cold Flow that emits that call's single DataResult and
 * runs the call on Dispatchers.IO.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import javax.inject.Inject
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.model.request.address.VerifyAddressRequest
import com.valsaro.prospectexperience.domain.model.request.model.OrderStatusResponse
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderRequest
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderSubmitResponse
import com.valsaro.prospectexperience.domain.model.request.trial.TrialOfferEligibilityRequest
import com.valsaro.prospectexperience.domain.model.response.address.AddressValidateResponse
import com.valsaro.prospectexperience.domain.model.response.trial.TrialOfferEligibilityResponse
import com.valsaro.prospectexperience.domain.repository.NetworkPassTrialRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The injected repository is the only state, and no method depends on another being called first.
 */
class GetNetworkPassTrialUseCase @Inject constructor(private val networkPassTrialRepository: NetworkPassTrialRepository) {
    fun getAddressValidate(request: VerifyAddressRequest): Flow<DataResult<AddressValidateResponse>> = flow {
        // The repository call runs only when a collector starts, so each new collection repeats
        // the request.
        emit(networkPassTrialRepository.verifyAddress(request))
    }.flowOn(Dispatchers.IO)

    fun getOrderStatus(request: OrderStatusRequest): Flow<DataResult<OrderStatusResponse>> = flow {
        emit(networkPassTrialRepository.submitOrderStatus(request))
    }.flowOn(Dispatchers.IO)

    fun getTrialOfferEligibility(request: TrialOfferEligibilityRequest): Flow<DataResult<TrialOfferEligibilityResponse>> = flow {
        // The request is passed through unchanged.
        emit(networkPassTrialRepository.checkTrialOfferEligibility(request))
    }.flowOn(Dispatchers.IO)

    fun submitTrialOrder(request: TrialOrderRequest): Flow<DataResult<TrialOrderSubmitResponse>> = flow {
        // Collecting this flow twice submits the order twice.
        emit(networkPassTrialRepository.submitTrialOrder(request))
    }.flowOn(Dispatchers.IO)
}
