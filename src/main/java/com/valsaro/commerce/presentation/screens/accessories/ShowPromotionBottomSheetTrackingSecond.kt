/*
 * Same signature and empty body as ShowPromotionBottomSheetTracking, so any call returns
 * immediately.
 */
package com.valsaro.commerce.presentation.screens.accessories

object ShowPromotionBottomSheetTrackingSecond {
    operator fun invoke(eventAction: String, label: String, isModelName: String, isOpenBottomSheet: Boolean) {
        // Does nothing
    }
}
