package com.valsaro.commerce.domain.usecase.productdetail

/**
 * Its only declared member is the PrepareMemoryWithPriceUseCase it is built with.
 */
class PrepareProductDeviceInfoUseCase(
	private val memoryWithPriceUseCase: PrepareMemoryWithPriceUseCase
)
