/*
 * Opens the edit-shipping-method bottom sheet by writing true to the shared Compose flag, so
 * composables reading it recompose.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class CartScreenEditShippingMethodLambda(
    private val isEditShippingMethodBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        isEditShippingMethodBottomSheetOpen.value = true
    }
}
