/*
 * Produces the down-payment label for the product's first SKU as a nullable-string callback, by
 * asking the view model's getDownPaymentText.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo

/**
 * adapter for [AccessoryCardItemDownPaymentText] function call
 */
class AccessoryCardItemDownPaymentText(
    private val accessoriesViewModel: AccessoriesViewModel,
    private val product: ProductFamilyInfo,
) : () -> String? {
    override fun invoke(): String? {
        // A null skus list passes a null sku, while an empty list makes first() throw.
        return accessoriesViewModel.getDownPaymentText(
            sku = product.skus?.first(),
            textResId = R.string.commerce_accessories_screen_down_payment_text,
        )
    }
}
