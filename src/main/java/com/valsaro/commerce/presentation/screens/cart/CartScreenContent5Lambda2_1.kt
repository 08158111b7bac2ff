/*
 * Returns a callback with the same effect as CartScreenContent5Lambda1_1: it clears the promotion
 * sheet flag and sends nothing.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

fun CartScreenContent5Lambda2_1(
    isPromotionSheetOpen: MutableState<Boolean>,
): () -> Unit {
    return {
        isPromotionSheetOpen.value = false
    }
}
