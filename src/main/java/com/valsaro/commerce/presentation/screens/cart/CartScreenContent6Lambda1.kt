/*
 * Returns a callback that sets the purchase summary sheet's open flag to false without sending any
 * event.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

fun CartScreenContent6Lambda1(
    isPurchaseSummarySheetOpen: MutableState<Boolean>,
): () -> Unit {
    return {
        isPurchaseSummarySheetOpen.value = false
    }
}
