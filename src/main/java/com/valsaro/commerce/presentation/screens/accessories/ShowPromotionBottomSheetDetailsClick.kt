/*
 * Each invocation sends OnPromoDetailsClick with the fixed arguments false and 0 through the given
 * callback.
 */
package com.valsaro.commerce.presentation.screens.accessories

class ShowPromotionBottomSheetDetailsClick(private val onEvent: (AccessoriesEvent) -> Unit) {
    operator fun invoke() {
        onEvent(AccessoriesEvent.OnPromoDetailsClick(false, 0))
    }
}
