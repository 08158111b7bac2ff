/*
 * Fetches shipping options for a zip code: the cart id from the cached-cart flow is chained
 * through flatMapSuccess into one repository request, and flowOn moves all of that upstream work
 * onto the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.repository.CommerceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetShippingOptionsUseCase @Inject constructor(
    private val cachedCartIdUseCase: GetCachedCartIdUseCase,
    private val commerceRepository: CommerceRepository,
) {

    operator fun invoke(zipCode: String): Flow<DataResult<List<ShippingOption>?>> {
        return cachedCartIdUseCase.observeCachedCartId()
            .flatMapSuccess { cartId ->
                flowOf(commerceRepository.getShippingOptions(cartId ?: "", zipCode, "")).dataResultMap { it }
            }
            .flowOn(Dispatchers.IO)
    }
}
