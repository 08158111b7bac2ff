/*
 * Declares the trial back-end calls, namely offer eligibility, address verification, order status
 * and trial order submission, each taking its own request model.
 */
package com.valsaro.prospectexperience.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.model.request.address.VerifyAddressRequest
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderRequest
import com.valsaro.prospectexperience.domain.model.request.model.OrderStatusResponse
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderSubmitResponse
import com.valsaro.prospectexperience.domain.model.request.trial.TrialOfferEligibilityRequest
import com.valsaro.prospectexperience.domain.model.response.address.AddressValidateResponse
import com.valsaro.prospectexperience.domain.model.response.trial.TrialOfferEligibilityResponse

/**
 * Every call suspends and returns the back end's answer as a DataResult: the response's data, or for
 * verifyAddress the whole response.
 */
interface NetworkPassTrialRepository {
    /**
     * Asks the back end whether the trial offer applies, using the details carried in the
     * TrialOfferEligibilityRequest.
     */
    suspend fun checkTrialOfferEligibility(
        request: TrialOfferEligibilityRequest
    ): DataResult<TrialOfferEligibilityResponse>
    /**
     * Unlike the other three calls, whose DataResult wraps only the response's data, this one
     * hands back the whole AddressValidateResponse.
     */
    suspend fun verifyAddress(
        request: VerifyAddressRequest
    ): DataResult<AddressValidateResponse>
    /**
     * Takes the same OrderStatusRequest type that NetworkPassLocalRepository saves and returns, so
     * a stored request can be passed here as is.
     */
    suspend fun submitOrderStatus(
        request: OrderStatusRequest
    ): DataResult<OrderStatusResponse>
    /**
     * Takes a TrialOrderRequest, a different type from the TrailRequestBody that
     * NetworkPassContentRepository's trial calls use.
     */
    suspend fun submitTrialOrder(
        request: TrialOrderRequest
    ): DataResult<TrialOrderSubmitResponse>
}
