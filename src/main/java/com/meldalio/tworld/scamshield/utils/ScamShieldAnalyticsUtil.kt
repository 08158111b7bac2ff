/*
 * Builds analytics events for this feature and sends them through an IAnalyticsHelper. The
 * button-click and popup wrappers each add their own attributes to the caller's map and then call
 * sendEvent. sendEvent copies the map, sets fixed keys such as channel, sub-section and event
 * version, and passes the result to trackEvent. customerSegment is shared state that is read at
 * send time, so a value set afterward does not reach events that were already sent.
 */
package com.meldalio.tworld.scamshield.utils

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper

object ScamShieldAnalyticsUtil {
    /**
     * A null value is sent as an empty string.
     */
    var customerSegment: String? = ""
    fun trackButtonClick(
        mAnalyticsHelper: IAnalyticsHelper,
        action: String = "Button Click",
        label: String,
        modelName: String = "",
        screenName: String = "",
        attributeMap: Map<String, Any?>
    ) {
        // Because of the map +, click_to_action and modal_name replace any keys of the same name
        // in attributeMap. The action parameter becomes the event action, while the action
        // attribute is always "Button Click".
        sendEvent(mAnalyticsHelper, action, "Button Click", label, screenName, attributeMap + mapOf("click_to_action" to "1", "modal_name" to modelName))
    }

    fun trackButtonClickSimple(
        action: String = "Button Click",
        label: String,
        modelName: String = "",
        screenName: String = "",
        helper: IAnalyticsHelper
    ) {
        trackButtonClick(helper, action, label, modelName, screenName, mutableMapOf())
    }

    fun trackButtonClickDefault(
        action: String = "Button Click",
        label: String,
        screenName: String = "",
        helper: IAnalyticsHelper
    ) {
        // Unlike trackButtonClick, this adds no modal_name attribute.
        sendEvent(helper, action, "Button Click", label, screenName, mutableMapOf("click_to_action" to "1"))

    }

    fun trackPopupView(
        mAnalyticsHelper: IAnalyticsHelper,
        action: String = "Popup",
        label: String,
        modelName: String = "",
        screenName: String = "",
        attributeMap: Map<String, Any?>
    ) {
        // modal_name and modal_load replace any keys of the same name in attributeMap, and the
        // action attribute is always "Popup".
        sendEvent(mAnalyticsHelper, action, "Popup", label, screenName, attributeMap + mapOf("modal_name" to modelName, "modal_load" to "1"))
    }

    fun trackPopupViewSimple(
        action: String = "Popup",
        label: String,
        modelName: String = "",
        screenName: String = "",
        helper: IAnalyticsHelper
    ) {
        trackPopupView(helper, action, label, modelName, screenName, mutableMapOf())
    }
    /**
     * eventAction is the value passed to trackEvent. The action argument is stored only as an
     * attribute.
     */
    fun sendEvent(
        mAnalyticsHelper: IAnalyticsHelper,
        eventAction: String,
        action: String = "Button Click",
        label: String,
        screenName: String,
        attributeMap: Map<String, Any?>
    ) {
        // Copying leaves the caller's map unchanged. The keys set below replace any caller values
        // under the same names.
        val attributeMap = attributeMap.toMutableMap()
        attributeMap["action"] = action
        attributeMap["label"] = label
        attributeMap["customer_segment"] = customerSegment ?: ""
        attributeMap["channel"] = "Scam Shield"
        attributeMap["screen_name"] = screenName
        attributeMap["sub_section"] = "Manage"
        attributeMap["event_version"] = "2"
        mAnalyticsHelper.trackEvent(
            "Event Attribute",
            "Scam Shield",
            null,
            eventAction,
            attributeMap
        )
    }
}
