/*
 * Holds one composable lambda that draws ChoosePaymentMethodsContent from a new PaymentSharedState
 * and a ChoosePaymentMethodState whose title, labels, hints and messages are all read from string
 * resources.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.valsaro.payment.R
import com.valsaro.payment.ui.landing.PaymentSharedState

/**
 * A helper class to store composable lambda allocations
 */
object ComposableSingletonsChoosePaymentMethodScreenKt {
    /**
     * Because the state is built inline rather than remembered, every run of this lambda creates a
     * new PaymentSharedState and re-reads each string through stringResource, so the text follows
     * the current locale and configuration. It must run inside a composition, since stringResource
     * is composable. The item-selection and continue callbacks have empty bodies, so tapping them
     * changes nothing here.
     */
    val choosePaymentMethodLambda: @Composable () -> Unit = {
        val dummyState = PaymentSharedState()
        ChoosePaymentMethodsContent(
            dummyState,
            ChoosePaymentMethodState(
                appBarTitle = stringResource(R.string.PaymentContent_AppBarTitle),
                cardLogoLabel = stringResource(R.string.choosePaymentMethodCardLabel),
                bankLogoLabel = stringResource(R.string.choosePaymentMethodBankLabel),
                warningText = stringResource(R.string.PhysicalWalletFullErrorMessage),
                debitCardHint = stringResource(R.string.choosePaymentMethodCVVHint),
                creditCardHint = stringResource(R.string.choosePaymentMethodCreditCardHint),
                continueButtonTitle = stringResource(R.string.choosePaymentMethodContinueBtnTitle),
                cardNotAcceptedMessage = stringResource(R.string.can_not_accept_payments_for_cards),
                bankNotAcceptedMessage = stringResource(R.string.can_not_accept_payments_for_bank),
                cardLimitErrorTitle = stringResource(R.string.choose_payment_different_errorAlert_title)
            ),
            onItemSelected = {
            },
            getValidationError = { "" },
            onContinueButtonClickListener = { }
        )
    }

}
