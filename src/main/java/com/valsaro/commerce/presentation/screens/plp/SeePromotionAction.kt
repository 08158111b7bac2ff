/*
 * Opens the promotion list bottom sheet by setting the shared flag to true, then reports the
 * see-promotion click through the event callback.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState

private class SeePromotionAction(
    private val onEvent: (ProductListEvent) -> Unit,
    private val promotionListBottomSheet: MutableState<Boolean>
) {
    operator fun invoke() {
        promotionListBottomSheet.value = true
        onEvent(ProductListEvent.OnSeePromotionClicked)
    }
}
