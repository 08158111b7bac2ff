/*
 * Clears the shared visibility flag of the promotion list bottom sheet, which hides the sheet.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState

private class DismissPromotionSheetFromClose(
    private val promotionListBottomSheet: MutableState<Boolean>
) {
    operator fun invoke() {
        promotionListBottomSheet.value = false
    }
}
