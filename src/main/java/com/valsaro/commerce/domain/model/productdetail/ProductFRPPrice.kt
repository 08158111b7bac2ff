/*
 * Holds FRP price strings and a discount flag, defaulting to empty strings and false.
 */
package com.valsaro.commerce.domain.model.productdetail

data class ProductFRPPrice(
    val actualPrice: String = "",
    val salePrice: String = "",
    val hasAnyDiscount: Boolean = false,
    val displayFullPrice: String = "",
)
