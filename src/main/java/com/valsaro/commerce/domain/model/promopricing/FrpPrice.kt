/*
 * Carries list and sale prices, each as a number and display text, plus a discount percent; every
 * field may be null.
 */
package com.valsaro.commerce.domain.model.promopricing

import kotlinx.serialization.Serializable

@Serializable
data class FrpPrice(
    val listPrice: Double?,
    val displayListPrice: String?,
    val salePrice: Double?,
    val displaySalePrice: String?,
    val discountPercent: Int?
)
