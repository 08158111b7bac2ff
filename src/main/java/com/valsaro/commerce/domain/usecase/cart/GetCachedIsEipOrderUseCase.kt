/*
 * Emits the repository's getCart result once per collection as a one-item cold flow.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetCachedIsEipOrderUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository) {
    operator fun invoke(): Flow<DataResult<Boolean?>> {
        return flow {
             // With no flowOn here, getCart runs in the collector's coroutine context.
             emit(commerceCartRepository.getCart())
        }

    }
}
