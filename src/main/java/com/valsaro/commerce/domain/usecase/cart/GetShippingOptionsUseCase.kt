package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.repository.CommerceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetShippingOptionsUseCase(
    private val cachedCartIdUseCase: GetCachedCartIdUseCase,
    private val commerceRepository: CommerceRepository,
) {

    /**
     * Each collection observes the cached cart id again and queries shipping options for zipCode
     * once per id emitted.
     */
    operator fun invoke(zipCode: String): Flow<DataResult<List<ShippingOption>?>> {
        // A null cached cart id becomes an empty string, so the repository is still called rather
        // than skipped.
        return cachedCartIdUseCase.observeCachedCartId()
            .dataResultFlatMapConcat { cartId ->
                flowOf(commerceRepository.getDataByKey(cartId ?: "", zipCode, "")).dataResultMap { it }
            }
            .flowOn(Dispatchers.c)
    }
}
