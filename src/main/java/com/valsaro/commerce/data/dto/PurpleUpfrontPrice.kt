/*
 * Serializable upfront price in which the list price, sale price and total discounts are all
 * required.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PurpleUpfrontPrice (
    val listPrice: Long,
    val salePrice: Long,
    val totalDiscounts: Long
)
