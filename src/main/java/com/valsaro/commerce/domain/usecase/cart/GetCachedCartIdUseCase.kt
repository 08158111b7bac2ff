/*
 * Exposes the repository's cart validity check as a cold flow that emits its one DataResult,
 * carrying a possibly null id, and then completes.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetCachedCartIdUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository) {
    fun observeCachedCartId(): Flow<DataResult<String?>> {
        return flow {
            // Runs anew on each collection, on Dispatchers.IO.
            emit(commerceCartRepository.checkCartValidity())
        }.flowOn(Dispatchers.IO)
    }
}
