package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.valsaro.commerce.domain.model.checkout.FinancialEstimateResponse
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Use case for retrieving the financial estimates for the user's cart.
 *
 * Two-step flow:
 * 1. Reads the cached cart ID via [GetCachedCartIdUseCase].
 * 2. Calls [CommerceCartRepository.getCartByPromo] with the cart ID (empty when none is cached).
 */
class GetFinanceEstimatesUseCase @Inject constructor(
    private val commerceCartRepository: CommerceCartRepository,
    private val cachedCartIdUseCase: GetCachedCartIdUseCase
) {
    operator fun invoke(): Flow<DataResult<FinancialEstimateResponse?>> {
        // Every cart ID the cache emits starts a new getCartByPromo call, handled in order. A null
        // ID is sent as an empty string, so the repository is still called.
        return cachedCartIdUseCase.observeCachedCartId().flatMapSuccess { cartId ->
            flowOf(commerceCartRepository.getCartByPromo(cartId ?: ""))
        }.flowOn(Dispatchers.IO)
    }
}
