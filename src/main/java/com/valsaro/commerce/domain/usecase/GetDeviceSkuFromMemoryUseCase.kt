package com.valsaro.commerce.domain.usecase

import com.valsaro.commerce.domain.repository.CommerceProductRepository
import javax.inject.Inject

/**
 * Reads the device sku held in memory by the product repository.
 */
class GetDeviceSkuFromMemoryUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository
) {
    operator fun invoke(): String? = commerceProductRepository.getDeviceSku()
}
