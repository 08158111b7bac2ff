package com.valsaro.commerce.domain.usecase.cart

import com.valsaro.commerce.domain.repository.CommerceCartRepository

/**
 * Takes the cart repository through its constructor.
 */
class ClearSelectedStoreUseCase(private val commerceCartRepository: CommerceCartRepository) {
}
