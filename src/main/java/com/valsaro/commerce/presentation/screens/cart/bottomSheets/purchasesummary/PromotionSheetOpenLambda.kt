/*
 * Wraps a shared Compose boolean state as a callback; any call opens the promotion sheet by
 * setting it true, whatever value arrives.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.MutableState

internal class PromotionSheetOpenLambda(
    private val isPromotionSheetOpen: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) {
        isPromotionSheetOpen.value = true
    }
}
