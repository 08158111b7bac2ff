/*
 * Reports that the already-made-a-payment popup was shown, sending a fixed label and event name
 * through the popup tracker in a coroutine.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.logAlreadyMadePaymentPopupEvent() {
    viewModelScope.launch {
        analyticsManager.trackOtpPopup(
            label = "Already made a payment Popup",
            otpEventName = "Looks like you already made a payment"
        )
    }
}
