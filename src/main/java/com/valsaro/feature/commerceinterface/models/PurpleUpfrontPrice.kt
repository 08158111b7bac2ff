/*
 * Serializable record of a list price, sale price and total discounts as Longs.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PurpleUpfrontPrice(
    val listPrice: Long,
    val salePrice: Long,
    val totalDiscounts: Long
)
