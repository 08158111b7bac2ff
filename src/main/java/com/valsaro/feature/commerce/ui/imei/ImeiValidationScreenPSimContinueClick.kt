/*
 * Forwards a click to the handler as an OnPSimContinueWithSimCardClick event.
 */
package com.valsaro.feature.commerce.ui.imei

class ImeiValidationScreenPSimContinueClick(private val onEvent: (IMEIValidationEvent) -> Unit): () -> Unit {

    override fun invoke() {
        onEvent(IMEIValidationEvent.OnPSimContinueWithSimCardClick)
    }
}
