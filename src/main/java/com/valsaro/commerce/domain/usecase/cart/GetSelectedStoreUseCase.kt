/*
 * Exposes the repository's clearCart call as a one-shot Flow on the IO dispatcher that emits its
 * DataResult of nullable StoreData; because the call runs on every collection, collecting twice
 * invokes it twice.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetSelectedStoreUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository) {

    operator fun invoke(): Flow<DataResult<StoreData?>> = flow {
        emit(commerceCartRepository.clearCart())
    }.flowOn(Dispatchers.IO)
}
