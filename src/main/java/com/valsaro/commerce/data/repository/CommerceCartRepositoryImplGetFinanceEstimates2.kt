package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.CartRequestDto
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.checkout.FinancialEstimateResponse

internal class CommerceCartRepositoryImplGetFinanceEstimates2(
    private val repository: CommerceCartRepositoryImpl,
    private val cartId: String
) {
    /**
     * Only the cart ID is sent; the mapper FinanceEstimatesResponseMapper returns
     * null when the body has no data.
     */
    suspend fun invoke(): DataResult<FinancialEstimateResponse?> {
        val request = CartRequestDto(cartId = cartId)
        return repository.apiClient.apiService.getFinanceEstimates(request).toDataResult(FinanceEstimatesResponseMapper)
    }
}
