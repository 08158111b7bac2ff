/*
 * Hides the pick-a-store sheet by setting its shared Compose flag to false;
 * CartScreenPickAStoreOpenLambda sets that flag back to true.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class CartScreenClosePickAStoreSheetLambda(
    private val isPickAStoreSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        isPickAStoreSheetOpen.value = false
    }
}
