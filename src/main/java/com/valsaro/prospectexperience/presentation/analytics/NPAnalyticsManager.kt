/*
 * Builds Network Pass analytics events as attribute maps and hands them to an injected
 * IAnalyticsHelper. Most public methods are presets that fill fixed fields and forward to
 * trackEvent, which puts the full key set into a fresh map. trackEventAttribute builds its own
 * smaller map, and trackAttributes sends a caller-built map unchanged. Every path ends in the same
 * helper call, with the fixed strings "Event Attribute" and "Network Pass", a null third argument,
 * and a null event name turned into an empty string.
 */
package com.valsaro.prospectexperience.presentation.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared through the injection graph; it keeps no state besides the helper, so
 * concurrent calls share nothing mutable here.
 */
@Singleton
class NPAnalyticsManager @Inject constructor(private val analyticHelper: IAnalyticsHelper) {

    /**
     * Central builder: every parameter except eventName defaults to null, and every key is put
     * even when its value is null. As a result the map always holds the same keys, with null for
     * anything not supplied.
     */
    fun trackEvent(
        eventName: String?,
        action: String? = null,
        label: String? = null,
        clickToAction: String? = null,
        pageView: String? = null,
        error: String? = null,
        description: String? = null,
        modalLoad: String? = null,
        subCategory: String? = null,
        modalName: String? = null,
        screenName: String? = null,
        errorCode: Int? = null
    ) {
        // A new map is created on each call, so maps from earlier events are never reused or
        // changed.
        val npAnalyticsData = hashMapOf<String, Any?>().apply {
            put(NPAnalyticsConstants.Attribute.ACTION, action)
            put(NPAnalyticsConstants.Attribute.LABEL, label)
            put(NPAnalyticsConstants.Attribute.CHANNEL, "Network Pass")
            put(NPAnalyticsConstants.Attribute.SCREEN_NAME, screenName)
            put(NPAnalyticsConstants.Attribute.SUB_SECTION, "Sign Up")
            // The version is stored as the Int 2, not as a string.
            put(NPAnalyticsConstants.Attribute.EVENT_VERSION, NPAnalyticsConstants.Attribute.NP_VERSION_ID)
            put(NPAnalyticsConstants.Attribute.CLICK_TO_ACTION, clickToAction)
            put(NPAnalyticsConstants.Attribute.PAGE_VIEW, pageView)
            put(NPAnalyticsConstants.Attribute.ERROR, error)
            put(NPAnalyticsConstants.Attribute.ERROR_CODE, errorCode)
            put(NPAnalyticsConstants.Attribute.DESCRIPTION, description)
            put(NPAnalyticsConstants.Attribute.MODAL_LOAD, modalLoad)
            put(NPAnalyticsConstants.Attribute.SUB_CATEGORY, subCategory)
            // The self-service keys are always present but always null on this path.
            put(NPAnalyticsConstants.Attribute.SELF_SERVICE_NAME, null)
            put(NPAnalyticsConstants.Attribute.SELF_SERVICE_START, null)
            put(NPAnalyticsConstants.Attribute.SELF_SERVICE_START, null)
            put(NPAnalyticsConstants.Attribute.MODAL_NAME, modalName)
        }
        // eventName.orEmpty() means a null name is sent as an empty string, not as null.
        analyticHelper.trackEvent(
            "Event Attribute",
            "Network Pass",
            null,
            eventName.orEmpty(),
            npAnalyticsData
        )

    }

    /**
     * Preset for error screens: screen name "Error", page_view and error both "1", and the code
     * passed through as an Int. sub_category stays null because it is not set here.
     */
    fun trackError(eventName: String?, label: String?, description: String?, errorCode: Int?) {
        trackEvent(
            eventName = eventName,
            action = NPAnalyticsConstants.EventAction.ERROR,
            label = label,
            pageView = "1",
            error = "1",
            description = description,
            screenName = NPAnalyticsConstants.ScreenName.ERROR,
            errorCode = errorCode
        )
    }

    /**
     * Same as trackEvent but sub_category is always "Sign Up"; page_view, error and error_code
     * stay null.
     */
    fun trackSignUpEvent(
        eventName: String?,
        action: String?,
        screenName: String?,
        label: String?,
        description: String? = null,
        modalName: String?,
        modalLoad: String? = null,
        clickToAction: String? = null
    ) {
        trackEvent(
            eventName = eventName,
            action = action,
            label = label,
            clickToAction = clickToAction,
            description = description,
            modalLoad = modalLoad,
            subCategory = "Sign Up",
            modalName = modalName,
            screenName = screenName
        )
    }

    /**
     * The error text goes into description, not the error attribute, and is sent as a "Go Back"
     * click on the Error screen.
     */
    fun trackGoBack(eventName: String?, error: String?) {
        trackEvent(
            eventName = eventName,
            action = NPAnalyticsConstants.EventAction.BUTTON_CLICK,
            label = "Go Back",
            clickToAction = "1",
            description = error,
            screenName = NPAnalyticsConstants.ScreenName.ERROR
        )
    }

    /**
     * Same shape as trackGoBack but with a caller-chosen label.
     */
    fun trackButtonError(eventName: String?, label: String?, description: String?) {
        trackEvent(
            eventName = eventName,
            action = NPAnalyticsConstants.EventAction.BUTTON_CLICK,
            label = label,
            clickToAction = "1",
            description = description,
            screenName = NPAnalyticsConstants.ScreenName.ERROR
        )
    }

    /**
     * Builds its own map with only nine keys rather than calling trackEvent, so page_view, error,
     * description and the others are absent rather than null. The action is always Button Click
     * and click_to_action is always "1".
     */
    fun trackEventAttribute(eventName: String?, label: String,screenName: String?, modalName:String?=null) {
        val npAnalyticsData = hashMapOf<String, Any?>().apply {
            put(NPAnalyticsConstants.Attribute.ACTION, NPAnalyticsConstants.EventAction.BUTTON_CLICK)
            put(NPAnalyticsConstants.Attribute.LABEL, label)
            put(NPAnalyticsConstants.Attribute.CHANNEL, "Network Pass")
            put(NPAnalyticsConstants.Attribute.SCREEN_NAME, screenName)
            put(NPAnalyticsConstants.Attribute.SUB_CATEGORY, "Sign Up")
            put(NPAnalyticsConstants.Attribute.SUB_SECTION, "Sign Up")
            put(NPAnalyticsConstants.Attribute.EVENT_VERSION, NPAnalyticsConstants.Attribute.NP_VERSION_ID)
            put(NPAnalyticsConstants.Attribute.CLICK_TO_ACTION, "1")
            put(NPAnalyticsConstants.Attribute.MODAL_NAME, modalName)
        }
        analyticHelper.trackEvent(
            "Event Attribute",
            "Network Pass",
            null,
            eventName.orEmpty(),
            npAnalyticsData
        )

    }

    /**
     * Sends the caller's map as-is; no channel, version or sub-section entries are added here.
     */
    fun trackAttributes(eventName: String?, npAnalyticsData: java.util.LinkedHashMap<String, Any?>) {
        analyticHelper.trackEvent(
            "Event Attribute",
            "Network Pass",
            null,
            eventName.orEmpty(),
            npAnalyticsData
        )
    }

    /**
     * The action depends on whether modalLoad is null. For example, modalLoad "1" sends Button
     * Click with click_to_action "1", while modalLoad null sends Screen with click_to_action null.
     * The value goes into click_to_action, and modal_load stays null.
     */
    fun trackPhoneLockStatus(eventName: String?, label: String?, pageView: String?, modalLoad: String?) {
        trackEvent(
            eventName = eventName,
            action = if (modalLoad!=null) NPAnalyticsConstants.EventAction.BUTTON_CLICK else  NPAnalyticsConstants.EventAction.SCREEN,
            label = label,
            clickToAction = modalLoad,
            pageView = pageView,
            subCategory = "Sign Up",
            screenName = NPAnalyticsConstants.ScreenName.SIM_LOCK_STATUS
        )
    }

    /**
     * page_view and click_to_action are mutually exclusive. For example, "Button Click" gives
     * page_view null and click_to_action "1". Any other action, including null (String?.equals
     * returns false), gives page_view "1" and click_to_action null.
     */
    fun trackEsimAvailable(eventName: String?, label: String?, action: String?) {
        val pageView = if (action.equals(NPAnalyticsConstants.EventAction.BUTTON_CLICK)) null else "1"
        val clickViewData = if (action.equals(NPAnalyticsConstants.EventAction.BUTTON_CLICK)) "1" else null

        trackEvent(
            eventName = eventName,
            action = action,
            label = label,
            clickToAction = clickViewData,
            pageView = pageView,
            subCategory = "Sign Up",
            screenName = NPAnalyticsConstants.ScreenName.ESIM_AVAILABLE
        )
    }
}
