/*
 * List and sale prices with display text and an integer discount percent; every field defaults to
 * null, so any may be absent.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FrpPrice(
    val listPrice: Double? = null,
    val displayListPrice: String? = null,
    val salePrice: Double? = null,
    val displaySalePrice: String? = null,
    val discountPercent: Long? = null
)
