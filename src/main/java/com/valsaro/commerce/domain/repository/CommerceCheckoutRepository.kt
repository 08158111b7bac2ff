/*
 * Declares order submission, a store-and-read pair for the SubmitOrderResponse confirmation, and
 * EipConsent lookup by submitted order id. Every read comes back wrapped in DataResult.
 */
package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.commerce.domain.model.checkout.EipConsent
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse

interface CommerceCheckoutRepository {
    suspend fun setOrderConfirmationData(submitOrderResponse: SubmitOrderResponse)
    suspend fun getOrderConfirmationData(): DataResult<SubmitOrderResponse?>
    suspend fun submitOrderDetails(submitOrderRequest: SubmitOrderRequest): DataResult<SubmitOrderResponse?>
    suspend fun getEipConsent(submitOrderId: String): DataResult<List<EipConsent>?>
}
