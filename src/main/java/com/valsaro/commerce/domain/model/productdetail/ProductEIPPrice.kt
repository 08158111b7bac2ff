/*
 * Holds a product's EIP price strings with a promo flag, contract term and down payment,
 * defaulting to empty strings, false and zero.
 */
package com.valsaro.commerce.domain.model.productdetail

data class ProductEIPPrice(
    val eipActualPrice: String = "",
    val eipPromoPrice: String = "",
    val hasPromoDiscount: Boolean = false,
    val displayEipPrice: String = "",
    val contractTerm: Int = 0,
    val downPayment: String = ""
)
