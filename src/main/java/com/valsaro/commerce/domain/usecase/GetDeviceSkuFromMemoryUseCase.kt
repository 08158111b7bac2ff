package com.valsaro.commerce.domain.usecase

import com.valsaro.commerce.domain.repository.CommerceProductRepository
import javax.inject.Inject

/**
 * Declares no members; the repository reference is its only state.
 */
class GetDeviceSkuFromMemoryUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository
)
