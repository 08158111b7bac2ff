/*
 * Remove-link handler that sets to true whichever MutableState the ref holds at click time.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class CartPurchaseSummaryView1_11_1_5(
    private val isRemoveServiceFromCart: Ref.ObjectRef<MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        this.isRemoveServiceFromCart.element.value = true
    }
}
