/*
 * Emits, once per collection, whatever the repository's getCartSummary returns, and runs that call
 * on the IO dispatcher so that collectors on the main thread are not blocked.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetSavedEditAddressUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository) {

    operator fun invoke(): Flow<DataResult<ValidatedAddressInfo?>> = flow {
        // Each new collector triggers a fresh repository call, and no result is cached between
        // collections.
        emit(commerceCartRepository.getCartSummary())
    }.flowOn(Dispatchers.IO)
}
