/*
 * Sends MakeAndModelCheckSelected on every checkbox change, but the new checked value is not
 * passed along.
 */
package com.valsaro.feature.commerce.ui.imei

class MakeAndModelCheckHandler(
    private val onEvent: (IMEIValidationEvent) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        onEvent(IMEIValidationEvent.MakeAndModelCheckSelected())
    }
}
