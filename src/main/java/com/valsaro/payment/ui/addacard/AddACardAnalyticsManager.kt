/*
 * Sends add-card and edit-card analytics through PaymentAnalyticsManager. The companion derives a
 * screen name from the payment flow. The instance methods build fixed attribute maps for popup
 * clicks, edit-card clicks and payment errors, or forward popup events with their parameters
 * renamed.
 */
package com.valsaro.payment.ui.addacard

import com.valsaro.payment.analytics.PaymentAnalyticsManager
import com.valsaro.paymentinterface.models.PaymentFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AddACardAnalyticsManager @Inject constructor(
    private val paymentAnalyticsManager: PaymentAnalyticsManager
) {

    companion object {
        fun isEditFlow(paymentFlow: PaymentFlow): Boolean =
            paymentFlow == PaymentFlow.EditInSessionCard || paymentFlow == PaymentFlow.EditAAL

        /**
         * Edit flows and the review screen take priority over PayByCard, so PayByCard while in
         * review yields "Edit Card Information". Any other non-edit flow outside review yields
         * "Add New Card".
         */
        fun screenName(paymentFlow: PaymentFlow, isInReviewScreen: Boolean): String =
            if (isEditFlow(paymentFlow) || isInReviewScreen) {
                "Edit Card Information"
            } else if (paymentFlow == PaymentFlow.PayByCard) {
                "Full Wallet - Pay By Card"
            } else {
                "Add New Card"
            }
    }

    /**
     * The action argument is used only as the event name; the map's "action" attribute is always
     * "Button Click".
     */
    fun trackPopupClick(action: String, label: String, screenName: String) {
        val attributes = mapOf(
            "action" to "Button Click",
            "label" to label,
            "sub_category" to "Tpay",
            "sub_section" to "OTP",
            "screen_name" to screenName,
            "channel" to "Billing",
            "description" to "Popup"
        )

        paymentAnalyticsManager.trackEventAttributes(action, attributes)
    }

    /**
     * Parameters are passed under other names: description becomes screenName and action becomes
     * eventName.
     */
    fun trackEvent(action: String, label: String, description: String) {
        paymentAnalyticsManager.trackTpayPopup(
            label = label,
            eventName = action,
            screenName = description
        )
    }

    /**
     * Uses the same attributes as trackPopupClick but with a fixed screen name and no description
     * entry.
     */
    fun trackEditCardClick(action: String, label: String) {
        val attributes = mapOf(
            "action" to "Button Click",
            "label" to label,
            "sub_category" to "Tpay",
            "sub_section" to "OTP",
            "screen_name" to "Edit Card Information",
            "channel" to "Billing"
        )

        paymentAnalyticsManager.trackEventAttributes(action, attributes)
    }

    /**
     * Every argument may be null and goes into the map as is. errorCode fills "action" and
     * errorResponseCode fills "label", while the endpoint, section, screen and error flag are
     * fixed.
     */
    fun trackPaymentError(errorCode: String?, errorResponseCode: String?, errorDescription: String?, errorEndPoint: Int?) {
        val attributes = mapOf(
            "action" to errorCode,
            "label" to errorResponseCode,
            "description" to errorDescription,
            "error_code" to errorEndPoint,
            "error_response_code" to errorEndPoint,
            "end_point" to "digital-bff/services/payment/v1/validate-payment-method",
            "sub_section" to "OTP",
            "sub_category" to "Tpay",
            "screen_name" to "Payment",
            "channel" to "Billing",
            "error" to "1"
        )
        // Sent as the payment event "Payment Error", with these attributes as they are.
        paymentAnalyticsManager.trackEventAttributes("Payment Error", attributes)
    }
}
