package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.CatalogPrice

/**
 * Each price stays null when the DTO omits it. None is replaced by a default.
 */
fun CatalogPriceDto.toModel() =
    CatalogPrice(
        financedPrice = financedPrice?.toModel(),
        listPrice = listPrice?.toModel(),
        salePrice = salePrice?.toModel()
    )
