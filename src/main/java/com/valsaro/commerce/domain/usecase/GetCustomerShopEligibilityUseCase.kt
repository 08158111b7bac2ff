/*
 * Exposes the product repository's shop eligibility check for a device sku as a cold flow that
 * emits one result each time it is collected.
 */
package com.valsaro.commerce.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.ShopEligibility
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetCustomerShopEligibilityUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository
) {
    operator fun invoke(deviceSku : String): Flow<DataResult<ShopEligibility?>> = flow {
        // With no flowOn, this call runs in the collector's context.
        emit(commerceProductRepository.getShopEligibility(deviceSku))
    }
}
