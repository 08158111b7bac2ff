/*
 * Reports a click on the payment date button from the landing screen, launched on the view model's
 * coroutine scope.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.logDateButtonInteraction() {
    viewModelScope.launch {
        analyticsManager.trackOtpButtonClick(
            label = "Date",
            eventName = "Payment Date Click",
            screenName = "Landing"
        )
    }
}
