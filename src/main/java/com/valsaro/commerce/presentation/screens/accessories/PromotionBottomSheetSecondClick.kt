/*
 * Sends the same kind of event as PromotionBottomSheetFirstClick, a freshly built OnPromoClick,
 * through onEvent on every call.
 */
package com.valsaro.commerce.presentation.screens.accessories

/**
 * adapter for [ShowPromotionBottomSheet] function call.
 */
class PromotionBottomSheetSecondClick(
    private val onEvent: (AccessoriesEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AccessoriesEvent.OnPromoClick())
    }
}
