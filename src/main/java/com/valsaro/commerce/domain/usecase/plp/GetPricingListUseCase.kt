/*
 * Fetches upgrade pricing for the cellphone family from the product repository and returns it as a
 * cold Flow emitting one DataResult per collection, with the repository call running on
 * Dispatchers.IO.
 */
package com.valsaro.commerce.domain.usecase.plp

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.ProductPricing
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetPricingListUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository
) {
    operator fun invoke(): Flow<DataResult<List<ProductPricing>>> = flow {
        val productPricing = commerceProductRepository.getProductPricing(familyCategory = "CELLPHONES", transactionType = "UPGRADE")
        // mapSuccess turns a successful null payload into an empty list, so success results carry
        // a list.
        emit(productPricing.mapSuccess { it.orEmpty() })
    }.flowOn(Dispatchers.IO)
}
