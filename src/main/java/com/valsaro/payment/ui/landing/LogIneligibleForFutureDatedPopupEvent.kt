/*
 * Reports that the popup saying the account is ineligible for future-dated payments was shown,
 * sent from a coroutine.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.logIneligibleForFutureDatedPopupEvent() {
    viewModelScope.launch {
        analyticsManager.trackOtpPopup(
            label = "Account Ineligible For Future Dated Popup",
            otpEventName = "Account Ineligible For Future Dated"
        )
    }
}
