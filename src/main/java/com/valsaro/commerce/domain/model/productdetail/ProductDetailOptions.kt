/*
 * Lists a product's color choices and defaults to an empty list.
 */
package com.valsaro.commerce.domain.model.productdetail

data class ProductDetailOptions(
    val colorOptionsViewData: List<ColorOptionViewData> = emptyList()
)
