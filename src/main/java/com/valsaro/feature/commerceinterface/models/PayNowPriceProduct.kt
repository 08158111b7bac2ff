/*
 * Holds a list price and a sale price together as one serializable value.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PayNowPriceProduct(
    val listPrice: ListPriceProduct,
    val salePrice: SalePriceProduct
)
