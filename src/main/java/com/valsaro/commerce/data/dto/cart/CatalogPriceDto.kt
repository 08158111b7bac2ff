/*
 * Carries financed, list and sale prices for a catalog item from JSON and maps them to
 * CatalogPrice.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.valsaro.commerce.domain.model.cart.CatalogPrice

@Serializable
data class CatalogPriceDto(
	@SerialName("financedPrice")
	val financedPrice: PriceItemDto? = null,
	@SerialName("listPrice")
	val listPrice: PriceItemDto? = null,
	@SerialName("salePrice")
	val salePrice: PriceItemDto? = null
)

/**
 * Each price converts on its own; a missing one stays null rather than failing.
 */
fun CatalogPriceDto.toModel() =
    CatalogPrice(
        financedPrice = financedPrice?.toModel(),
        listPrice = listPrice?.toModel(),
        salePrice = salePrice?.toModel()
    )
