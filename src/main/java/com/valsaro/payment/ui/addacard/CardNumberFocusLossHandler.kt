/*
 * On focus loss, reports OnCardNumberFocusChanged and then clears the isFocused flag that
 * CardNumberFocusHandler sets.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.MutableState

internal class CardNumberFocusLossHandler(
    private val event: (AddACardEvent) -> Unit,
    private val isFocused: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        event(AddACardEvent.OnCardNumberFocusChanged)
        isFocused.value = false
    }

}
