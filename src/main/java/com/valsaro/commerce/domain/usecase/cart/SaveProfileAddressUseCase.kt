/*
 * Passes an address to the cart repository as the shipping address. The call returns nothing and
 * adds no checks of its own.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import javax.inject.Inject

class SaveProfileAddressUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository) {
    operator fun invoke(address: Address) {
        commerceCartRepository.setShippingAddress(address)
    }
}
