/*
 * Click handler for the tax link: it ignores the clicked character offset and sets the
 * estimate-tax sheet flag to true.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class CartScreenContentLambda15_12_1_3_1(val isEstimateTaxSheetOpen: MutableState<Boolean>) :
    Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        isEstimateTaxSheetOpen.value = true
        return Unit
    }
}
