/*
 * Sends payment-flow analytics events through the injected IAnalyticsHelper. Each method calls
 * trackEvent with category EVENT_ATTRIBUTE and action PAYMENT, and turns a null event name into an
 * empty string. The methods therefore differ only in the property map they send. The four
 * fixed-shape methods build that map from PaymentConstants keys and values plus the caller's label
 * and screen name. The two attribute methods pass a map built by the caller. As a @Singleton, one
 * instance is shared by every injection site.
 */
package com.valsaro.payment.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.payment.common.PaymentConstants

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PaymentAnalyticsManager @Inject constructor(
    private val analyticHelper: IAnalyticsHelper,
    val authServiceProvider: AuthServiceProvider
) {
        /**
         * Popup event for the Tpay sub-category on a screen the caller picks. Unlike the
         * button-click methods it adds modal_load and event_version. modal_load is a String
         * constant and event_version an Int, so the map's values mix types.
         */
        fun trackTpayPopup(label: String, eventName: String?, screenName: String?) {

            val map = mapOf(
                PaymentConstants.ACTION to PaymentConstants.POPUP,
                PaymentConstants.LABEL to label,
                PaymentConstants.SUB_CATEGORY to PaymentConstants.TPAY,
                PaymentConstants.SUB_SECTION to PaymentConstants.OTP,
                PaymentConstants.SCREEN_NAME to screenName,
                PaymentConstants.CHANNEL to PaymentConstants.BILLING,
                PaymentConstants.MODAL_LOAD to PaymentConstants.ONE,
                PaymentConstants.EVENT_VERSION to PaymentConstants.TWO
            )

            analyticHelper.trackEvent(
                category = PaymentConstants.EVENT_ATTRIBUTE,
                action = PaymentConstants.PAYMENT,
                name = eventName ?: "",
                props = map
            )
        }

    /**
     * Same property set as trackTpayPopup, except that sub_category is OTP and screen_name is
     * fixed to LANDING instead of coming from the caller.
     */
    fun trackOtpPopup(label: String, otpEventName: String?) {
        val map = mapOf(
            PaymentConstants.ACTION to PaymentConstants.POPUP,
            PaymentConstants.LABEL to label,
            PaymentConstants.SUB_CATEGORY to PaymentConstants.OTP,
            PaymentConstants.SUB_SECTION to PaymentConstants.OTP,
            PaymentConstants.SCREEN_NAME to PaymentConstants.LANDING,
            PaymentConstants.CHANNEL to PaymentConstants.BILLING,
            PaymentConstants.MODAL_LOAD to PaymentConstants.ONE,
            PaymentConstants.EVENT_VERSION to PaymentConstants.TWO
        )

        analyticHelper.trackEvent(
            category = PaymentConstants.EVENT_ATTRIBUTE,
            action = PaymentConstants.PAYMENT,
            name = otpEventName ?: "",
            props = map
        )
    }

    /**
     * Button-click variant in which label may be null and is then stored in the map as a null
     * value; no modal_load or event_version entries are sent.
     */
    fun trackOtpButtonClick(label: String?, eventName: String?, screenName: String?) {
        val map = mapOf(
            PaymentConstants.ACTION to PaymentConstants.BUTTON_CLICK,
            PaymentConstants.LABEL to label,
            PaymentConstants.SUB_CATEGORY to PaymentConstants.OTP,
            PaymentConstants.SUB_SECTION to PaymentConstants.OTP,
            PaymentConstants.SCREEN_NAME to screenName,
            PaymentConstants.CHANNEL to PaymentConstants.BILLING
        )

        analyticHelper.trackEvent(
            category = PaymentConstants.EVENT_ATTRIBUTE,
            action = PaymentConstants.PAYMENT,
            name = eventName ?: "",
            props = map
        )
    }

    /**
     * Like trackOtpButtonClick, but with sub_category TPAY and an extra wallet_save entry that
     * holds the Boolean as given.
     */
    fun trackPaymentButtonClick(label: String?, eventName: String?, screenName: String?, walletSave: Boolean) {
        val map = mapOf(
            PaymentConstants.ACTION to PaymentConstants.BUTTON_CLICK,
            PaymentConstants.LABEL to label,
            PaymentConstants.SUB_CATEGORY to PaymentConstants.TPAY,
            PaymentConstants.SUB_SECTION to PaymentConstants.OTP,
            PaymentConstants.SCREEN_NAME to screenName,
            PaymentConstants.CHANNEL to PaymentConstants.BILLING,
            PaymentConstants.WALLET_SAVE to walletSave
        )

        analyticHelper.trackEvent(
            category = PaymentConstants.EVENT_ATTRIBUTE,
            action = PaymentConstants.PAYMENT,
            name = eventName ?: "",
            props = map
        )

    }

    /**
     * Passes attributeMap as props without adding any of the standard keys, so any action, label
     * or channel entries come only from the caller.
     */
    fun trackEventAttributes(eventName: String?, attributeMap: Map<String, Any?>){
        analyticHelper.trackEvent(
            category = PaymentConstants.EVENT_ATTRIBUTE,
            action = PaymentConstants.PAYMENT,
            name = eventName ?: "",
            props = attributeMap
        )
    }

    /**
     * Makes the same call as trackEventAttributes; the LinkedHashMap parameter only limits callers
     * to a map whose iteration follows insertion order.
     */
    fun trackLinkedEventAttributes(eventName: String?, attributeMap: LinkedHashMap<String, Any?>) {
        analyticHelper.trackEvent(
            category = PaymentConstants.EVENT_ATTRIBUTE,
            action = PaymentConstants.PAYMENT,
            name = eventName ?: "",
            props = attributeMap
        )
    }
}
