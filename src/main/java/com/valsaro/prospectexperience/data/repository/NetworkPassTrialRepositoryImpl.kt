/*
 * Turns calls on the NetworkPassApiClient service into the DataResult values that the trial
 * repository interface returns. The order status, eligibility and trial order calls map each
 * response to its data field, then pass it through withData. That step makes a success without
 * data into a GeneralError, so callers always get a non-null payload, and an error passes through
 * unchanged. Address verification keeps the whole response instead.
 */
package com.valsaro.prospectexperience.data.repository

import javax.inject.Inject
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.prospectexperience.data.remote.NetworkPassApiClient
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.model.request.address.VerifyAddressRequest
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderRequest
import com.valsaro.prospectexperience.domain.model.request.trial.TrialOfferEligibilityRequest
import com.valsaro.prospectexperience.domain.repository.NetworkPassTrialRepository

/**
 * Holds no state besides the client, and each method is one suspend call on apiClient.apiService,
 * so the methods can be called in any order.
 */
class NetworkPassTrialRepositoryImpl @Inject constructor(private val apiClient: NetworkPassApiClient) :
    NetworkPassTrialRepository {
    override suspend fun submitOrderStatus(request: OrderStatusRequest) =
        apiClient.apiService.getOrderStatus(request).toDataResult { it.data }.withData()

    override suspend fun checkTrialOfferEligibility(request: TrialOfferEligibilityRequest) =
        apiClient.apiService.getTrialOfferEligibility(request).toDataResult { it.data }.withData()

    override suspend fun submitTrialOrder(request: TrialOrderRequest) =
        apiClient.apiService.placeTrialOrder(request).toDataResult { it.data }.withData()

    /**
     * Unlike the other three calls, this one keeps the whole body and skips withData, so a success
     * is not checked for a data field.
     */
    override suspend fun verifyAddress(request: VerifyAddressRequest) =
        apiClient.apiService.verifyAddress(request).toDataResult { it }

    /**
     * A success whose body has no data field is no answer the callers can use, so it becomes a
     * GeneralError.
     */
    private fun <T> DataResult<T?>.withData(): DataResult<T> = when (this) {
        is DataResult.Success -> data?.let { DataResult.Success(it, fromCache) }
            ?: DataResult.Error.GeneralError(IllegalStateException("The response had no data"))
        is DataResult.Error -> this
    }
}
