/*
 * Text-change callback that wraps each new first-name string in OnFirstNameChanged and forwards it
 * to onEvent without trimming or checks.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

class FirstNameChanged(
    private val onEvent: (EditShippingAddressEvent) -> Unit
) : (String) -> Unit {

    override fun invoke(firstName: String) {
        onEvent(EditShippingAddressEvent.OnFirstNameChanged(firstName))
    }
}
