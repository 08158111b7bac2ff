/*
 * Updates a cart's shipping option, then switches to the cart quote stream so callers receive the
 * quote that follows the change. The options update and the quote observation are chained through
 * dataResultFlatMapConcat, with a placeholder success passed between them.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class UpdateShippingOptionsUseCase @Inject constructor(
    private val updatedOptionsUseCase: GetUpdatedShippingOptionsUseCase,
    private val cartQuotesUseCase: GetCartQuotesUseCase,
) {

    operator fun invoke(
        extCartId: String,
        optionsId: String,
        shipmentDetailsId: String,
        storeId: String,
        telephone: String,
        refresh: Boolean
    ): Flow<DataResult<CartQuote?>> {
        // Each step's value is discarded: the placeholder ignores the update's payload and the
        // quote step ignores the placeholder, so only quote results reach the caller; flowOn runs
        // every upstream step on the IO dispatcher.
        return updatedOptionsUseCase(extCartId, optionsId, shipmentDetailsId, storeId, telephone, refresh)
            .dataResultFlatMapConcat {
                // pass on a dummy success to kick off the quote fetch observer
                flowOf(DataResult.Success(true))
            }.dataResultFlatMapConcat {
                // identity mapping over the quote result
                cartQuotesUseCase.observeCartQuotes().dataResultMap { it }
            }
            .flowOn(Dispatchers.IO)
    }

}
