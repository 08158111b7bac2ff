/*
 * Builds the Add-a-Line analytics payloads and sends them through the injected analytics helper.
 * Each track method puts fixed screen, channel and section values together with the caller's
 * fields in one property map. It then passes that map to trackEvent, which adds the fixed
 * category, the fixed action and an empty label before handing it to the helper. The class keeps
 * no state of its own, so its methods can be called in any order.
 */
package com.valsaro.feature.commerce.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AddALineAnalyticManager @Inject constructor(private val analyticsManager: IAnalyticsHelper) {

    /**
     * Only name and props change from call to call; every event sent from this class gets category
     * "Event Attribute" and action "AAL Intent".
     */
    fun trackEvent(customEventName: String, value: Map<String, Any>) {
        analyticsManager.trackEvent(
            category = "Event Attribute",
            action = "AAL Intent",
            label = "",  // no context
            name = customEventName,
            props = value
        )
    }

    /**
     * Marks a modal load with "modal_load" set to "1", while trackBringYourOwnDeviceEvent sends
     * "page_view" set to "1" for the same screen.
     */
    fun trackEsimCapablePopup(moduleType: String) {
        trackEvent(
            customEventName = "eSIM Capable Popup",
            value = mapOf(
                "action" to "Popup",
                "label" to "eSIM Capable",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Check Device Compatibility",
                "channel" to "Shop",
                "module_type" to moduleType,
                "event_version" to 2,
                "modal_load" to "1"
            )
        )
    }

    fun trackBringYourOwnDeviceEvent(
        customEventName: String,
        action: String,
        label: String,
        moduleType: String,
    ) {
        trackEvent(
            customEventName = customEventName,
            value = mapOf(
                "action" to action,
                "label" to label,
                "module_type" to moduleType,
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Check Device Compatibility",
                "channel" to "Shop",
                "event_version" to 2,
                "page_view" to "1"
            )
        )
    }

    /**
     * Unlike the other helpers, this one sends no module_type and reports screen "Home" on channel
     * "Me".
     */
    fun trackAddPersonOrDevice(
        customEventName: String,
        action: String,
    ) {
        trackEvent(
            customEventName = customEventName,
            value = mapOf(
                "action" to action,
                "label" to "Add New Person Or Device",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Home",
                "channel" to "Me",
                "event_version" to 2,
            )
        )
    }

    /**
     * The action is always "Button Click"; only the event name and the label come from the caller.
     */
    fun trackMaxLinesReached(
        customEventName: String,label: String
    ) {
        trackEvent(
            customEventName = customEventName,
            value = mapOf(
                "action" to "Button Click",
                "label" to label,
                "sub_category" to "Plan",
                "sub_section" to "Plan",
                "screen_name" to "Contact Us - Maximum Lines Reached",
                "channel" to "Shop",
                "event_version" to 2
            )
        )
    }
}
