package com.valsaro.commerce.domain.usecase

import com.valsaro.commerce.domain.repository.CommerceProductRepository

/**
 * Declares no members; the repository reference is its only state.
 */
internal class GetDeviceSkuFromMemoryUseCase (
    private val commerceProductRepository: CommerceProductRepository
)
