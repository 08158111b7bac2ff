package com.valsaro.commerce.domain.usecase

import com.valsaro.commerce.domain.repository.CommerceProductRepository
import javax.inject.Inject

/**
 * The payment option the user chose for the device ("EIP" or "FULL"), null before a choice.
 */
class GetSelectedPaymentOptionUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository
) {
    operator fun invoke(): String? = commerceProductRepository.getSelectedOption()
}
