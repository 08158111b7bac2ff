package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse

interface CommerceCheckoutRepository {
    suspend fun submitOrder(request: SubmitOrderRequest): DataResult<SubmitOrderResponse>
    suspend fun getOrderStatus(orderId: String): DataResult<*>
    suspend fun getCheckoutState(): DataResult<*>
    /**
     * Stores a SubmitOrderResponse, the same type submitOrder returns on success.
     */
    suspend fun saveOrderResponse(orderResponse: SubmitOrderResponse)
}
