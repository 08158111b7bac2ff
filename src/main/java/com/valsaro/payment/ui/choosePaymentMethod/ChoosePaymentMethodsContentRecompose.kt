/*
 * Passes the shared payment state, the choose-payment-method state, both event callbacks and the
 * status-text function on to ChoosePaymentMethods without change.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.runtime.Composable
import com.valsaro.payment.ui.landing.PaymentMethodList
import com.valsaro.payment.ui.landing.PaymentSharedEvent
import com.valsaro.payment.ui.landing.PaymentSharedState
import kotlin.Unit

@Composable
internal fun ChoosePaymentMethodsContentRecompose(
    uiState: PaymentSharedState,
    choosePaymentMethodState: ChoosePaymentMethodState,
    onPaymentSharedEvent: (PaymentSharedEvent) -> Unit,
    showStatusForPaymentMethods: (PaymentMethodList) -> String,
    onChoosePaymentMethodEvent: (ChoosePaymentMethodEvent) -> Unit,
) {
    // The arguments are positional, so their order must match the order of ChoosePaymentMethods'
    // parameters whenever either signature changes.
    ChoosePaymentMethods(
        uiState,
        choosePaymentMethodState,
        onPaymentSharedEvent,
        showStatusForPaymentMethods,
        onChoosePaymentMethodEvent
    )
}
