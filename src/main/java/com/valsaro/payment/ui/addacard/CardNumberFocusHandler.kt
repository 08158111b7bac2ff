/*
 * Focus callback that marks the card number field as focused in a shared flag.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class CardNumberFocusHandler(
    private val isFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Sets true on every call whatever focusState reports, even when focus is lost; in the
        // shown code only CardNumberFocusLossHandler writes false.
        isFocused.value = true
    }

}
