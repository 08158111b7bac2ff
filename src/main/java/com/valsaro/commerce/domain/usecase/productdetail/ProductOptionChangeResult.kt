/*
 * Result of an option change: the selected variant keys, the chosen SKU (null when no match is
 * found), and that color's storage choices with prices.
 */
package com.valsaro.commerce.domain.usecase.productdetail

import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.domain.model.productdetail.SelectedVariantKeys

data class ProductOptionChangeResult(
	val selectedVariantKeys: SelectedVariantKeys,
	val selectedProductSKU: ProductSKU?,
	val associatedMemoryList: List<MemoryWithPrice>
)
