/*
 * Forwards every argument unchanged to ChoosePaymentAddCardAndBank, so the labels, both
 * eligibility flags, the modifier and the event callback reach it as given.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.payment.ui.landing.PaymentSharedEvent
import kotlin.Unit

@Composable
internal fun ChoosePaymentAddCardAndBankRecompose(
    addPaymentMethod: String,
    cardLabel: String,
    bankLabel: String,
    eligibleForCardPayment: Boolean,
    eligibleForBankPayment: Boolean,
    modifier: Modifier,
    onEvent: (PaymentSharedEvent) -> Unit,
) {
    // Named arguments matter here: the two eligibility flags share a type, as do the three labels,
    // so a mix-up in positional order would still compile.
    ChoosePaymentAddCardAndBank(
        modifier = modifier,
        addPaymentMethod = addPaymentMethod,
        cardLabel = cardLabel,
        bankLabel = bankLabel,
        onEvent = onEvent,
        eligibleForCardPayment = eligibleForCardPayment,
        eligibleForBankPayment = eligibleForBankPayment
    )
}
