/*
 * Forwards a click to the handler as an OnPSimCheckAnotherDevClick event.
 */
package com.valsaro.feature.commerce.ui.imei

class ImeiValidationScreenPSimCheckAnotherClick(private val onEvent: (IMEIValidationEvent) -> Unit): () -> Unit {

    override fun invoke() {
        onEvent(IMEIValidationEvent.OnPSimCheckAnotherDevClick)
    }
}
