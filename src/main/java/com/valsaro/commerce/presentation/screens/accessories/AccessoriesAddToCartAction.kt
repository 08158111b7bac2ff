/*
 * Packages the cart request into a no-argument click callback that sends two events, in order,
 * through onEvent.
 */
package com.valsaro.commerce.presentation.screens.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku

class AccessoriesAddToCartAction(
    private val paymentOption: Boolean,
    private val onEvent: (AccessoriesEvent) -> Unit,
    private val selectedSku: Sku?
) : () -> Unit {
    override fun invoke() {
        // Sends "EIP" when paymentOption is true, otherwise "FULL", and an empty code when no SKU
        // is selected; the sheet-closing event follows.
        onEvent(
            AccessoriesEvent.AddToCart(
                if (paymentOption) "EIP" else "FULL",
                selectedSku?.skuCode ?: ""
            )
        )
        onEvent(
            AccessoriesEvent.IsAccessoryDetailsBottomSheetOpen(
                false,
                ProductFamilyInfo()
            )
        )
    }
}
