/*
 * Returns a callback that only sets the promotion sheet's open flag to false and sends no event.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

fun CartScreenContent5Lambda1_1(
    isPromotionSheetOpen: MutableState<Boolean>,
): () -> Unit {
    return {
        isPromotionSheetOpen.value = false
    }
}
