/*
 * No-argument click handler that sets the purchase-summary sheet flag to true; it never resets the
 * flag to false.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class CartScreenContentLambda15_12_1_4_1(val isPurchaseSummarySheetOpen: MutableState<Boolean>) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        isPurchaseSummarySheetOpen.value = true
        return Unit
    }
}
