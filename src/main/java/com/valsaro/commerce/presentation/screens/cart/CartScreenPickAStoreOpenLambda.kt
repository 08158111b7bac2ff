/*
 * Opens the pick-a-store sheet by writing true to its shared Compose flag; the matching close
 * lambda resets it.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class CartScreenPickAStoreOpenLambda(
    private val isPickAStoreSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        isPickAStoreSheetOpen.value = true
    }
}
