/*
 * Holds the string keys and values that PaymentAnalyticsManager puts into its analytics property
 * maps and passes as the trackEvent category and action.
 */
package com.valsaro.payment.common

class PaymentConstants {
    companion object {
        const val PAYMENT = "Payment"
        const val LANDING = "Landing"

        const val BUTTON_CLICK = "Button Click"
        const val POPUP = "Popup"
        const val TPAY = "Tpay"
        const val BILLING = "Billing"
        const val ONE = "1"
        /**
         * An Int rather than a String, so event_version is sent as a number while ONE, used for
         * modal_load, is text.
         */
        const val TWO = 2
        const val OTP = "OTP"
        const val ACTION = "action"
        const val LABEL = "label"
        const val SUB_CATEGORY = "sub_category"
        const val SUB_SECTION = "sub_section"
        const val SCREEN_NAME = "screen_name"
        const val CHANNEL = "channel"
        const val EVENT_ATTRIBUTE = "Event Attribute"
        const val WALLET_SAVE = "wallet_save"
        const val MODAL_LOAD = "modal_load"
        const val EVENT_VERSION = "event_version"
    }
}
