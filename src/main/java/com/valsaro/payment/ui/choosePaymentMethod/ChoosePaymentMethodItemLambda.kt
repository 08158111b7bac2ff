/*
 * Lazy-list item that renders the add-card and add-bank options, followed by a spacer whose
 * modifier takes the theme's S literal. Its data comes from two states. The shared payment state
 * supplies the payment options and both eligibility flags. The screen state supplies the current
 * card and bank.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.payment.ui.landing.PaymentSharedEvent
import com.valsaro.payment.ui.landing.PaymentSharedState

class ChoosePaymentMethodItemLambda(
    private val uiState: PaymentSharedState,
    private val choosePaymentMethodState: ChoosePaymentMethodState,
    private val onPaymentSharedEvent: (PaymentSharedEvent) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        ChoosePaymentAddCardAndBank(
            paymentOptions = uiState.addPaymentMethod,
            card = choosePaymentMethodState.card,
            bank = choosePaymentMethodState.bank,
            onPaymentSharedEvent = onPaymentSharedEvent,
            isEligibleForCardPayment = uiState.eligibleForCardPayment,
            isEligibleForBankPayment = uiState.eligibleForBankPayment,
        )
        // LocalTWValues is read here during composition, so the spacer follows the current theme
        // values.
        Spacer(modifier = SizeKt.i(Modifier, LocalTWValues.current.literals.S))
    }
}
