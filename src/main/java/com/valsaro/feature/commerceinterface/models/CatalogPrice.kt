/*
 * Serializable catalog price holding list, sale and financed prices, each as a ListPrice.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogPrice(
    val listPrice: ListPrice,
    val salePrice: ListPrice,
    val financedPrice: ListPrice
)
