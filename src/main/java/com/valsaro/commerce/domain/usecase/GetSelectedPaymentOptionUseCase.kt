package com.valsaro.commerce.domain.usecase

import com.valsaro.commerce.domain.repository.CommerceProductRepository
import javax.inject.Inject

/**
 * Takes a CommerceProductRepository and declares no members.
 */
class GetSelectedPaymentOptionUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository
)
