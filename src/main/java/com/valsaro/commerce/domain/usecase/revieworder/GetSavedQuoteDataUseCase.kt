/*
 * Wraps one repository read in a cold Flow that, on each collection, emits the DataResult from
 * getPickupStore as the saved CartQuote.
 */
package com.valsaro.commerce.domain.usecase.revieworder

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetSavedQuoteDataUseCase @Inject constructor(
    private val commerceCartRepository: CommerceCartRepository
) {
    /**
     * flowOn makes the repository call run on the IO dispatcher while values reach the collector
     * in its own context.
     */
    operator fun invoke(): Flow<DataResult<CartQuote?>> = flow {
        emit(commerceCartRepository.getPickupStore())
    }.flowOn(Dispatchers.IO)
}
