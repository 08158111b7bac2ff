/*
 * Hands a validated address to the cart repository through setValidatedAddress and returns
 * nothing, so callers get no result or error back.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import javax.inject.Inject

class SaveEditAddressUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository) {
    operator fun invoke(validatedAddressInfo: ValidatedAddressInfo) {
        commerceCartRepository.setValidatedAddress(validatedAddressInfo)
    }
}
