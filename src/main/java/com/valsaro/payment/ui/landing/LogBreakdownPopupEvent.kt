/*
 * Reports the breakdown popup; the caller's label becomes the event name while the label attribute
 * stays fixed.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.logBreakdownPopupEvent(label: String) {
    viewModelScope.launch {
        analyticsManager.trackOtpPopup(
            label = "Breakdown Popup",
            otpEventName = label
        )
    }
}
