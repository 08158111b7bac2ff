package com.valsaro.commerce.domain.usecase

import com.valsaro.commerce.domain.repository.CommerceProductRepository

/**
 * Takes a CommerceProductRepository and declares no members.
 */
class GetSelectedPaymentOptionUseCase(
    private val commerceProductRepository: CommerceProductRepository
)
