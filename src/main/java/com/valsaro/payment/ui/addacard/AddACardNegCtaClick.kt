package com.valsaro.payment.ui.addacard

/**
 * Event method to handle onErrorAlertNegCtaClick
 */
internal fun AddACardNegCtaClick(
    onEvent: (AddACardEvent) -> Unit
): () -> Unit = {
    onEvent(AddACardEvent.OnErrorAlertNegCtaClick)
}
