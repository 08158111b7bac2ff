/*
 * Records a click on the edit bank button as an event with fixed attributes, sent in a coroutine
 * on the view model's scope.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.logEditBankInteraction() {
    viewModelScope.launch {

        // A LinkedHashMap keeps the attributes in insertion order for the linked tracking call.
        val eventParams = linkedMapOf<String, Any?>(
            "action" to "Button Click",
            "label" to "Edit Bank",
            "sub_category" to "Tpay",
            "sub_section" to "OTP",
            "screen_name" to "Payment Collection",
            "channel" to "Billing"
        )

        analyticsManager.trackLinkedEventAttributes(
            eventName = "Edit Bank Click",
            attributeMap = eventParams
        )
    }
}
