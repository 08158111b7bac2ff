/*
 * Confirms the chosen address by clearing focus, then sending OnUseThisAddress to onEvent.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.ui.focus.FocusManager

class UseThisAddress(
    private val focusManager: FocusManager,
    private val onEvent: (EditShippingAddressEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        // force = false lets a field that has captured focus keep it, so clearing happens only
        // when the focused field allows it.
        focusManager.clearFocus(force = false)
        onEvent(EditShippingAddressEvent.OnUseThisAddress)
    }
}
