/*
 * Closes the ECA bottom sheet by clearing both the local Compose flag and the showECABottomSheet
 * field held on the cart state.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class CartScreenCloseEcaSheetLambda(
    private val isECASheetOpen: MutableState<Boolean>,
    private val state: CartState,
) : () -> Unit {
    override operator fun invoke() {
        isECASheetOpen.value = false
        state.showECABottomSheet = false
    }
}
