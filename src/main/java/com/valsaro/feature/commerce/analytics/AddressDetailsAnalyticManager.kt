/*
 * Sends address, line-details, review-order and eligible-plan analytics events through the
 * injected analytics helper. Four send methods forward a map that the caller builds, each with the
 * same fixed category "Event Attribute", action "AAL Intent" and an empty label. The track methods
 * build those maps for particular screens and pass them to sendAddressEvent or
 * sendAddressReviewEvent. Map values are typed Any?, so null property values are passed to the
 * helper as given.
 */
package com.valsaro.feature.commerce.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AddressDetailsAnalyticManager @Inject constructor(private val analyticsManager: IAnalyticsHelper) {

    /**
     * Forwards value as props without adding or checking any keys. sendAddressAttributeEvent,
     * sendAddressDetailEvent and sendAddressReviewEvent send the same fixed fields, so choosing
     * among the four changes nothing in the emitted event.
     */
    fun sendAddressEvent(customEventName: String, value: Map<String, Any?>) {
        analyticsManager.trackEvent(
            category = "Event Attribute",
            action = "AAL Intent",
            label = "",  // no context
            name = customEventName,
            props = value
        )
    }

    fun sendAddressAttributeEvent(
        customEventName: String,
        value: Map<String, Any?>,
    ) {
        analyticsManager.trackEvent(
            category = "Event Attribute",
            action = "AAL Intent",
            label = "",  // no context
            name = customEventName,
            props = value
        )
    }

    fun sendAddressDetailEvent(
        customEventName: String,
        value: Map<String, Any?>,
    ) {
        analyticsManager.trackEvent(
            category = "Event Attribute",
            action = "AAL Intent",
            label = "",  // no context
            name = customEventName,
            props = value
        )
    }

    fun sendAddressReviewEvent(
        customEventName: String,
        value: Map<String, Any?>,
    ) {
        analyticsManager.trackEvent(
            category = "Event Attribute",
            action = "AAL Intent",
            label = "",  // no context
            name = customEventName,
            props = value
        )
    }

    /**
     * The event name is fixed to "Line Details Error" here, whereas the other track methods take
     * it from the caller; label and description are passed straight through.
     */
    fun trackLineDetailsError(
        moduleType: String,
        label: String,
        description:String
    ) {
        sendAddressEvent(
            customEventName = "Line Details Error",
            value = mapOf(
                "action" to "Error",
                "label" to label,
                "description" to description,
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Line Details",
                "channel" to "Shop",
                "module_type" to moduleType,
                "event_version" to 2
            )
        )
    }


    /**
     * Sends a popup on "Review your Order" under sub_section "Checkout", flagged with modal_load
     * "1".
     */
    fun trackReviewOrderPopup(
        customEventName: String,
        label: String,
        moduleType: String
    ) {
        sendAddressReviewEvent(
            customEventName = customEventName,
            value = mapOf(
                "action" to "Popup",
                "label" to label,
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Checkout",
                "screen_name" to "Review your Order",
                "channel" to "Shop",
                "event_version" to 2,
                "modal_load" to "1",
                "module_type" to moduleType,
            )
        )
    }

/**
 * Popup variant for the eligible-plan screen: the action is fixed to "Popup" with modal_load "1",
 * and plan_name takes the caller's planName.
 */
fun trackEligiblePlanPopup(
    customEventName: String,
    label: String,
    planName: String,
    moduleType: String
) {
    sendAddressReviewEvent(
        customEventName = customEventName,
        value = mapOf(
            "action" to "Popup",
            "label" to label,
            "sub_category" to "Bring Your Own Device",
            "sub_section" to "Plan",
            "screen_name" to "Eligible Cell Phone Plan",
            "channel" to "Shop",
            "event_version" to 2,
            "modal_load" to "1",
            "plan_name" to planName,
            "module_type" to moduleType
        )
    )
}

/**
 * Page-level counterpart of trackEligiblePlanPopup. It uses the same screen and plan_name, but the
 * caller chooses the action, and the event is flagged with page_view "1" instead of modal_load.
 */
fun trackEligiblePlanEvent(
    customEventName: String,
    action: String,
    label: String,
    moduleType: String,
    planName: String
    ) {
        sendAddressReviewEvent(
            customEventName = customEventName,
            value = mapOf(
                "action" to action,
                "label" to label,
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Plan",
                "screen_name" to "Eligible Cell Phone Plan",
                "channel" to "Shop",
                "module_type" to moduleType,
                "event_version" to 2,
                "plan_name" to planName,
                "page_view" to "1"
            )
        )
    }
}
