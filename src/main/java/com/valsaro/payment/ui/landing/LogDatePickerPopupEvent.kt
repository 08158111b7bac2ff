/*
 * Reports that the date picker popup was shown, passing a fixed label and event name to the popup
 * tracker.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.logDatePickerPopupEvent() {
    viewModelScope.launch {
        analyticsManager.trackOtpPopup(
            label = "Date Picker Popup",
            otpEventName = "Date Picker"
        )
    }
}
