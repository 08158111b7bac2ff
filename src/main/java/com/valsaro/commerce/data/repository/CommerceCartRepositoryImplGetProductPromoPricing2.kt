/*
 * Builds a promo pricing request from a domain PromoPricingRequest, sends it through the
 * repository's API service, and returns the reply as a DataResult that holds the pricing of at
 * most one product. The class keeps the request and the repository for its single entry point,
 * invoke.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.promopricing.PromoPricingRequestDto
import com.valsaro.commerce.data.remote.CommerceApiService
import com.valsaro.commerce.domain.model.promopricing.ProductPromoPricing
import com.valsaro.commerce.domain.model.promopricing.PromoPricingRequest

internal class CommerceCartRepositoryImplGetProductPromoPricing2(
    private val repository: CommerceCartRepositoryImpl,
    private val promoPricingRequest: PromoPricingRequest
) {
    suspend fun invoke(): DataResult<ProductPromoPricing?> {
        // Each field is copied one to one from the domain request into the transfer object. A
        // field added to PromoPricingRequest is therefore not sent until it is also copied here,
        // and a value that is null in the domain request stays null in the request that is sent.
        val promoPricingRequestDto = PromoPricingRequestDto(
            familyCategory = promoPricingRequest.familyCategory,
            familyCode = promoPricingRequest.familyCode,
            transactionType = promoPricingRequest.transactionType,
            tradeInIntent = promoPricingRequest.tradeInIntent,
            deviceSku = promoPricingRequest.deviceSku,
            tradeInDeviceModel = promoPricingRequest.tradeInDeviceModel,
            groupPromoIds = promoPricingRequest.groupPromoIds,
            deviceCondition = promoPricingRequest.deviceCondition,
            tradeInSkipped = promoPricingRequest.tradeInSkipped,
            skipTradeIn = promoPricingRequest.skipTradeIn,
            deviceInGoodCondition = promoPricingRequest.deviceInGoodCondition,
            plan = promoPricingRequest.plan
        )
        val response = repository.apiClient.apiService
            .getPromoPricing(promoPricingRequestDto)
        // Only the first product in the response is returned, through
        // ProductPromoPricingResponseMapper.
        return response.toDataResult(ProductPromoPricingResponseMapper)
    }
}
