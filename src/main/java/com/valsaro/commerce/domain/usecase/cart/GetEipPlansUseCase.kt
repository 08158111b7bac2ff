package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.flatMapSuccess
import com.valsaro.commerce.domain.model.checkout.FinancialEstimates
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * Use case for fetching the financial plan estimates of the cart.
 *
 * Orchestrates a two-step flow:
 * 1. [GetFinanceEstimatesUseCase] — gets the finance estimate response for the cached cart.
 * 2. [CommerceCartRepository.getCartItemBySku] — loads the [FinancialEstimates] for that response's cart ID.
 */
class GetEipPlansUseCase @Inject constructor(
    private val commerceCartRepository: CommerceCartRepository,
    private val financeEstimatesUseCase: GetFinanceEstimatesUseCase
) {
    operator fun invoke(): Flow<DataResult<FinancialEstimates?>> {
        // Each estimate response passed downstream triggers one repository lookup, run in order.
        return financeEstimatesUseCase.invoke().flatMapSuccess { estimateResponse ->
            val cartId = estimateResponse?.cart?.cartId ?: ""
            // getCartItemBySku runs inside the lambda; flowOf only wraps its single result.
            flowOf(commerceCartRepository.getCartItemBySku(cartId))
        }.flowOn(Dispatchers.IO)
    }
}
