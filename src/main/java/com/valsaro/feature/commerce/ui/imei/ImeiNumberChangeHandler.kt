/*
 * Forwards each edit of the IMEI text field as an OnIMEINumberChange event carrying the whole new
 * text.
 */
package com.valsaro.feature.commerce.ui.imei

class ImeiNumberChangeHandler(
    private val onEvent: (IMEIValidationEvent) -> Unit
) : (String) -> Unit {

    override fun invoke(imeiNumber: String) {
        onEvent(IMEIValidationEvent.OnIMEINumberChange(imeiNumber))
    }
}
