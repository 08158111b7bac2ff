package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.checkout.agreement.EipPlansRequestDto
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.checkout.FinancialEstimates

internal class CommerceCartRepositoryImplGetEipPlans2(
    private val repository: CommerceCartRepositoryImpl,
    private val cartId: String
) {
    /**
     * The request carries only the cart ID, and the response is converted with
     * EipPlansResponseMapper, which gives null when the body has no data.
     */
    suspend fun invoke(): DataResult<FinancialEstimates?> {
        val requestDto = EipPlansRequestDto(cartId = cartId)
        val response = repository.apiClient.apiService
            .getEipPlans(requestDto)
        return response.toDataResult(EipPlansResponseMapper)
    }
}
