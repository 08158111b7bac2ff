/*
 * Serializable pairing of a catalog price with a summary typed AccessoriesTotal.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class DevicePrice(
    val catalogPrice: CatalogPrice,
    val priceSummary: AccessoriesTotal
)
