/*
 * Hides the promotion list bottom sheet by setting its shared visibility flag to false.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState

private class DismissPromotionSheetFromBack(
    private val promotionListBottomSheet: MutableState<Boolean>
) {
    operator fun invoke() {
        promotionListBottomSheet.value = false
    }
}
