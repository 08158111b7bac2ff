/*
 * Reports a click on the add payment method button from the landing screen, fire-and-forget within
 * the view model's coroutine scope.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.logAddPaymentMethodInteraction() {
    viewModelScope.launch {
        analyticsManager.trackOtpButtonClick(
            label = "Add Payment Method",
            eventName = "Add Payment Method Click",
            screenName = "Landing"
        )
    }
}
