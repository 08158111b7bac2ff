/*
 * Returns a handler for the shipping-method sheet's result that requests a shipping option update
 * only when the result is confirmed.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

fun CartScreenContent4Lambda1(
    onEvent: (CartEvent) -> Unit,
    isEditShippingMethodBottomSheetOpen: MutableState<Boolean>,
): (Boolean) -> Unit {
    return { isConfirmed ->
        if (isConfirmed) {
            onEvent(
                CartEvent.OnUpdateShippingOption
            )
        }
        // Runs for both outcomes, so cancelling still closes the sheet.
        isEditShippingMethodBottomSheetOpen.value = false
    }
}
