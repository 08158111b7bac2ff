/*
 * Holds an injected PrepareMemoryWithPriceUseCase as a public property and nothing else.
 */
package com.valsaro.commerce.domain.usecase.productdetail

import javax.inject.Inject

class PrepareProductDeviceInfoUseCase @Inject constructor(
	val memoryWithPriceUseCase: PrepareMemoryWithPriceUseCase
)
