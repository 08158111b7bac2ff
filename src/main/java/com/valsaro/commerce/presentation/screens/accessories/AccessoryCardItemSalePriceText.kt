/*
 * Provides the sale-price label for the product's first SKU as a nullable-string callback, using
 * the view model's getSalePriceText.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo

/**
 * adapter for [getSalePriceText] function call
 */
class AccessoryCardItemSalePriceText(
    private val accessoriesViewModel: AccessoriesViewModel,
    private val product: ProductFamilyInfo,
) : () -> String? {
    override fun invoke(): String? {
        // A null skus list passes a null sku, while an empty list makes first() throw.
        val salePrice = accessoriesViewModel.getSalePriceText(
            sku = product.skus?.first(),
            textResId = R.string.commerce_accessories_screen_sale_price_text,
        )
        return salePrice
    }
}
