/*
 * Opens the promotions sheet on any call: true and false both set the flag to true.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class CartScreenPromotionSheetLambda(
    private val isPromotionSheetOpen: MutableState<Boolean>
) : (Boolean) -> Unit {
    override operator fun invoke(expanded: Boolean) {
        isPromotionSheetOpen.value = true
    }
}
