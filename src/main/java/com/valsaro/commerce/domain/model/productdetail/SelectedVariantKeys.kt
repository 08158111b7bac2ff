/*
 * Holds a color name and memory storage pair with its product images, all empty by default.
 */
package com.valsaro.commerce.domain.model.productdetail

import com.valsaro.commerce.domain.model.ProductImage

data class SelectedVariantKeys(
    val colorName: String = "",
    val memoryStorage: String = "",
    val productImages: List<ProductImage> = emptyList()
)
