/*
 * Wraps the repository's getCartItems call in a single-value Flow that runs on the IO dispatcher;
 * every collection starts a new call, and its DataResult, success or error, is emitted unchanged.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetSavedProfileAddressUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository) {

    operator fun invoke(): Flow<DataResult<Address?>> = flow {
        emit(commerceCartRepository.getCartItems())
    }.flowOn(Dispatchers.IO)
}
