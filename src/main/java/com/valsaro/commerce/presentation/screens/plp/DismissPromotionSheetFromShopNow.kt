/*
 * Sets the shared promotion sheet flag to false when invoked, so the bottom sheet is hidden.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState

private class DismissPromotionSheetFromShopNow(
    private val promotionListBottomSheet: MutableState<Boolean>
) {
    operator fun invoke() {
        promotionListBottomSheet.value = false
    }
}
