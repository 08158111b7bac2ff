/*
 * Resets the repository's whole cart state in one synchronous call, with no arguments and nothing
 * returned to the caller.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.valsaro.commerce.domain.repository.CommerceCartRepository
import javax.inject.Inject

class ClearSelectedStoreUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository) {
    operator fun invoke() {
        commerceCartRepository.resetCartState()
    }
}
