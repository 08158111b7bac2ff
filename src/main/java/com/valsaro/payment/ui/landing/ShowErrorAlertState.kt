/*
 * Builds the error alert in the shared state from the given title, text and error type, using the
 * view model's language service for button captions. When a negative button is requested, the
 * positive caption depends on whether the decline is hard or soft and the negative caption is the
 * localized OK. Otherwise a single OK button is shown.
 */
package com.valsaro.payment.ui.landing

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.payment.R

class ShowErrorAlertState(
    private val isShowAlertNegativeButton: Boolean,
    private val isHardDecline: Boolean,
    private val viewModel: PaymentSharedViewModel,
    private val title: String,
    private val text: String,
    private val isNavigateBackOnServerError: Boolean,
    private val paymentErrorType: PaymentErrorType?,
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        // Example: with a negative button and isHardDecline true, the positive caption is
        // hard_decline_btn_title. Without a negative button, isHardDecline is ignored.
        val positiveButtonTxt = if (isShowAlertNegativeButton) {
            if (isHardDecline) {
                viewModel.languageService.getFormattedString(R.string.hard_decline_btn_title)
            } else {
                viewModel.languageService.getFormattedString(R.string.soft_decline_btn_title)
            }
        } else {
            viewModel.languageService.getFormattedString(R.string.ok)
        }
        // No negative button leaves the caption empty, consistent with showNegativeButton being
        // false below.
        val negativeButtonTxt =
            if (isShowAlertNegativeButton) viewModel.languageService.getFormattedString(R.string.ok) else ""
        // showErrorAlert is always set true here. navigateBackOnServerError and errorType carry
        // through what the caller decided, and errorType may be null.
        return oldState.copy(
            errorAlertTitle = title,
            showPositiveButton = positiveButtonTxt,
            showNegativeButton = isShowAlertNegativeButton,
            negativeButtonText = negativeButtonTxt,
            errorAlertMsg = text,
            showErrorAlert = true,
            navigateBackOnServerError = isNavigateBackOnServerError,
            errorType = paymentErrorType
        )
    }
}
