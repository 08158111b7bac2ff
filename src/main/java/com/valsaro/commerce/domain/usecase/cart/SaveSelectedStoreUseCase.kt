package com.valsaro.commerce.domain.usecase.cart

import com.valsaro.commerce.domain.repository.CommerceCartRepository

/**
 * This class only holds the repository and defines no operations.
 */
class SaveSelectedStoreUseCase(private val commerceCartRepository: CommerceCartRepository)
