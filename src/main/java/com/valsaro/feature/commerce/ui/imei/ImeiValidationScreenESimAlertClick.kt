/*
 * Turns a click into an OnESimAlertDialogClick event sent to the supplied handler.
 */
package com.valsaro.feature.commerce.ui.imei

class ImeiValidationScreenESimAlertClick(private val onEvent: (IMEIValidationEvent) -> Unit): () -> Unit {

    override fun invoke() {
        onEvent(IMEIValidationEvent.OnESimAlertDialogClick)
    }
}
