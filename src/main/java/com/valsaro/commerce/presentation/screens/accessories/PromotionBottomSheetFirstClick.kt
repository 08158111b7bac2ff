/*
 * A callback that emits a newly built OnPromoClick event through onEvent each time it is invoked.
 */
package com.valsaro.commerce.presentation.screens.accessories

/**
 * adapter for [ShowPromotionBottomSheet] function call.
 */
class PromotionBottomSheetFirstClick(
    private val onEvent: (AccessoriesEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AccessoriesEvent.OnPromoClick())
    }
}
