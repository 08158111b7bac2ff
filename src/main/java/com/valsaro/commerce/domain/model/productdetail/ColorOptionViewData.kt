/*
 * Describes one color swatch; by default it has an empty swatch URL and name, is unselected, and
 * can be purchased.
 */
package com.valsaro.commerce.domain.model.productdetail

data class ColorOptionViewData(
    val swatchUrl: String = "",
    val name: String = "",
    val isSelected: Boolean = false,
    val canBePurchased: Boolean = true
)
