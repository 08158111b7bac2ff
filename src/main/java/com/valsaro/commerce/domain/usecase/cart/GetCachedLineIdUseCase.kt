/*
 * Wraps the repository's stored cart id in a cold flow whose lookup runs on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetCachedLineIdUseCase @Inject constructor(
    private val commerceCartRepository: CommerceCartRepository,
) {

    fun observeCachedLineId(): Flow<DataResult<String?>> {
        // Each collection calls getCartId again and emits that single result, and flowOn moves
        // only this call onto IO.
        return flow { emit(commerceCartRepository.getCartId()) }
            .flowOn(Dispatchers.IO)
    }

}
