/*
 * Records the analytics event for the add-or-edit card button, launched on the view model's
 * coroutine scope so the caller returns without waiting for tracking.
 */
package com.valsaro.payment.ui.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PaymentSharedViewModel.logAddACardButtonInteraction(
    editPaymentFeatureFlag: Boolean
) {
    viewModelScope.launch {

        // A true flag sends "Edit Card Click" with label "Edit Card"; false sends the add-new-card
        // names.
        val eventName = if(editPaymentFeatureFlag) "Edit Card Click" else "Add New Card Click"
        val labelValue = if(editPaymentFeatureFlag) "Edit Card" else "Add New Card"
        val params = mapOf(
            "action" to "Button Click",
            "label" to labelValue,
            "sub_category" to "Tpay",
            "sub_section" to "OTP",
            "screen_name" to "Payment Collection",
            "channel" to "Billing")



        analyticsManager.trackEventAttributes(eventName = eventName, attributeMap = params)
    }

}
