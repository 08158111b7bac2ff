/*
 * Reducer that fills the landing screen's error, title, due and warning texts, each taken from the
 * view model's language service through getFormattedString on a string resource. The service is
 * called on every invocation, so applying the reducer again looks every text up anew. Fields it
 * does not name keep their current values.
 */
package com.valsaro.payment.ui.landing

import com.meldalio.tworld.twcore.extensions.getFormattedString

/**
 * Holds the view model only to reach languageService, and reads nothing when constructed, so no
 * text is looked up before invoke runs.
 */
class LandingTextsUpdate(
    private val model: PaymentSharedViewModel
) : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        amountInputError = model.languageService.getFormattedString(R.string.mw_payments_ui_amount_input_must_be_number),
        zeroErrorText = model.languageService.getFormattedString(R.string.mw_payments_ui_amount_input_min_amount_error),
        overLimitErrorText = model.languageService.getFormattedString(R.string.mw_payments_ui_amount_input_max_amount_error),
        zeroDueErrorText = model.languageService.getFormattedString(R.string.mw_payments_ui_zero_due_error),
        noDueBalanceText = model.languageService.getFormattedString(R.string.mw_payments_ui_zero_due_message),
        pastDueTitleText = model.languageService.getFormattedString(R.string.mw_payments_ui_past_due_title),
        paymentTitleText = model.languageService.getFormattedString(R.string.mw_payments_ui_payment_title),

        manageText = model.languageService.getFormattedString(R.string.mw_payments_payment_manage_description),
        // Same resource as zeroErrorText
        paymentDueDateText = model.languageService.getFormattedString(R.string.mw_payments_ui_amount_input_min_amount_error),
        pastDueWarningText = model.languageService.getFormattedString(R.string.mw_payments_ui_past_due_warning),
        pastDueText = model.languageService.getFormattedString(R.string.mw_payments_ui_charges_past_due)
    )
}
