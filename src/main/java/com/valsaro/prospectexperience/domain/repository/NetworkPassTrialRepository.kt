package com.valsaro.prospectexperience.domain.repository

import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.model.request.address.VerifyAddressRequest
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderRequest
import com.valsaro.prospectexperience.domain.model.request.trial.TrialOfferEligibilityRequest

/**
 * Every call suspends and returns Any, so callers must check the runtime type of each result.
 */
interface NetworkPassTrialRepository {
    suspend fun checkTrialOfferEligibility(
        request: TrialOfferEligibilityRequest
    ): Any
    suspend fun verifyAddress(
        request: VerifyAddressRequest
    ): Any
    suspend fun submitOrderStatus(
        request: OrderStatusRequest
    ): Any
    suspend fun submitTrialOrder(
        request: TrialOrderRequest
    ): Any
}
