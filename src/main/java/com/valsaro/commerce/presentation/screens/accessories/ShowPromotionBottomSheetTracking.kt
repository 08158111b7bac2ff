/*
 * Singleton callable with four arguments that it ignores, so calls change no state.
 */
package com.valsaro.commerce.presentation.screens.accessories

object ShowPromotionBottomSheetTracking {
    operator fun invoke(eventAction: String, label: String, isModelName: String, isOpenBottomSheet: Boolean) {
        // Does nothing
    }
}
