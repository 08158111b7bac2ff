package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any of the three prices may be absent and then decodes as null.
 */
@Serializable
data class CatalogPriceDto(
	@SerialName("financedPrice")
	val financedPrice: PriceItemDto? = null,
	@SerialName("listPrice")
	val listPrice: PriceItemDto? = null,
	@SerialName("salePrice")
	val salePrice: PriceItemDto? = null
)
