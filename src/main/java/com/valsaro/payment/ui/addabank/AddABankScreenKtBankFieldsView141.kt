/*
 * Sets the focus flag to true on every focus-state callback, and the focusState argument is never
 * read.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class AddABankScreenKtBankFieldsView141(
    private val isFocused: MutableState<Boolean>,
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState): Unit {
        isFocused.value = true
    }
}
