/*
 * Records the continue button click on the card form, adding account status and the selected card
 * type, both read from the current view model state, to fixed attributes.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import com.valsaro.paymentinterface.util.toCreditCardType
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.logContinueButtonInteraction(
    editPaymentFeatureFlag : Boolean
) {
    viewModelScope.launch {

        val eventName = if(editPaymentFeatureFlag) "Edit Card Information Save Click"
        else "Add New Card Click"
        // An involuntarily suspended account reports "suspended"; any other account reports
        // "active".
        val isSuspended = if(!state.value.involuntarySuspended) "active" else "suspended"
        // With no selected method or no card type the value is empty, so method_type becomes "Card
        // : ".
        val cardType = state.value.selectedMethod?.cardType?.toCreditCardType()?.name ?: ""
        val params = mapOf(
            "action" to "Button Click",
            "label" to "Add New Card",
            "sub_category" to "Tpay",
            "sub_section" to "OTP",
            "screen_name" to "Payment Collection",
            "channel" to "Billing",
            "account_status" to isSuspended,
            "method_type" to "Card : $cardType")



        analyticsManager.trackEventAttributes(eventName = eventName, attributeMap = params)
    }

}
