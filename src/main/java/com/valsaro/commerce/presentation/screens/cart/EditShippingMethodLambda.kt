/*
 * Wraps an event callback and a sheet flag as a no-argument handler for the shipping-method row;
 * each invocation reports a button interaction for the active cart and then opens the edit sheet
 * flag.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class EditShippingMethodLambda(
    private val onEvent: (CartEvent) -> Unit,
    private val isEditShippingMethodBottomSheetOpen: MutableState<Boolean>
): () -> Unit {
    override operator fun invoke(){
        onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                label = "Delivery Method",
                eventAction = "Delivery Method For The Purchase",
                screenName = "Active Cart"
            )
        )
        // The flag is set only after the analytics event is sent, and only ever to true in this
        // class.
        isEditShippingMethodBottomSheetOpen.value = true
    }
}
