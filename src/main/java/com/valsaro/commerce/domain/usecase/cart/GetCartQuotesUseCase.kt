/*
 * Chains the cached cart id into a repository lookup of that cart's quote and returns the result
 * as a flow.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetCartQuotesUseCase @Inject constructor(
    private val commerceCartRepository: CommerceCartRepository,
    private val cachedCartIdUseCase: GetCachedCartIdUseCase,
) {

    fun observeCartQuotes(): Flow<DataResult<CartQuote?>> {

        // A null cart id becomes an empty string before getCartForAccount runs, flowOf wraps the
        // result that is already fetched, and flowOn runs these upstream steps on the IO
        // dispatcher.
        return cachedCartIdUseCase.observeCachedCartId()
            .flatMapSuccess { cartId ->
                flowOf(commerceCartRepository.getCartForAccount(cartId ?: ""))
            }
            .flowOn(Dispatchers.IO)
    }

}
