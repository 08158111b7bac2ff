/*
 * Sets the shared bottom sheet flag to false.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.MutableState

internal class TradeInDevicePromotionScreen2Lambda5Lambda1(private val isFindYourIMEIBottomSheetOpen: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        // Composables that read this MutableState recompose with the new value.
        isFindYourIMEIBottomSheetOpen.value = false
    }
}
