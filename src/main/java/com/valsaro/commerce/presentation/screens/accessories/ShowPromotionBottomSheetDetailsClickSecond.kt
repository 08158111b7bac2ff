/*
 * Behaves exactly like ShowPromotionBottomSheetDetailsClick: every invocation sends
 * OnPromoDetailsClick(false, 0) to the callback.
 */
package com.valsaro.commerce.presentation.screens.accessories

class ShowPromotionBottomSheetDetailsClickSecond(private val onEvent: (AccessoriesEvent) -> Unit) {
    operator fun invoke() {
        onEvent(AccessoriesEvent.OnPromoDetailsClick(false, 0))
    }
}
