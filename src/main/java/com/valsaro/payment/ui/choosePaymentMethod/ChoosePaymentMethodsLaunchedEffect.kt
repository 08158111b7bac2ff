/*
 * Fetches stored payments, then logs a screen impression with the involuntary-suspension flag and
 * the name of the selected method's card type.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.runtime.State
import com.valsaro.payment.ui.landing.PaymentSharedState
import com.valsaro.payment.ui.landing.PaymentSharedViewModel
import com.valsaro.paymentinterface.util.toCreditCardType

internal suspend fun choosePaymentMethodsLaunchedEffect(
    viewModel: PaymentSharedViewModel,
    choosePaymentMethodViewModel: ChoosePaymentMethodViewModel,
    uiState: State<PaymentSharedState>,
) {
    viewModel.fetchStoredPayments()
    // If there is no selected method, no card type, or the conversion yields null, an empty string
    // is logged in place of the name.
    choosePaymentMethodViewModel.logScreenImpression(
        uiState.value.involuntarySuspended,
        uiState.value.selectedMethod?.cardType?.toCreditCardType()?.name
            ?: ""
    )
}
