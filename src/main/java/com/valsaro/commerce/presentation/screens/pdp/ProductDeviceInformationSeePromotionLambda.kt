/*
 * Opens the promotion list sheet by setting the flag shared with the dismiss handler, then reports
 * the click as an event.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.MutableState

class ProductDeviceInformationSeePromotionLambda(private val onEvent: (ProductDetailEvent) -> Unit, private val promotionListBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        promotionListBottomSheet.value = true
        onEvent(ProductDetailEvent.OnSeePromotionClicked)
    }
}
