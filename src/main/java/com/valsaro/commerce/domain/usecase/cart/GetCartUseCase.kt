package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.Cart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCartUseCase {
    // No cart source backs this use case, so collecting either flow fails with a NullPointerException.
    fun getCart(): Flow<DataResult<Cart>> = flow {
        throw NullPointerException()
    }

    /**
     * cartId is never read. The exception is raised only when the returned flow is collected, not
     * when invoke is called.
     */
    operator fun invoke(cartId: String): Flow<DataResult<Cart>> = flow {
        throw NullPointerException()
    }
}
