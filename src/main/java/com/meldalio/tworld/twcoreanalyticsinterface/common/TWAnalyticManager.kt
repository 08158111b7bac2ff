/*
 * Turns impression, interaction, screen-view and MQTT analytics calls into one flat LinkedHashMap
 * of properties, logs it with Timber and forwards it to the injected IAnalyticsHelper.trackEvent.
 * Each entry point merges its sources in a fixed order, so a key from a later source overwrites
 * the same key from an earlier one. The plain paths go through sendEvent with filter type 8 and no
 * category or action. The MQTT paths pass the info's eventType and eventCategory as category and
 * action, with filter types 7 and 1, while trackEvent uses 5. currentSection is the only mutable
 * state and changes only through setSection.
 */
package com.meldalio.tworld.twcoreanalyticsinterface.common

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TWAnalyticManager @Inject constructor(
    private val iAnalyticsHelper: IAnalyticsHelper,
) {
    /**
     * Last value passed to setSection; null until it is first called.
     */
    var currentSection: String? = null
        private set

    fun setSection(section: String) {
        currentSection = section
    }

    /**
     * Every impression, interaction and screen-view call in this class ends here.
     */
    fun sendEvent(eventName: String, params: LinkedHashMap<String, Any>) {
      iAnalyticsHelper.trackEvent(
            category = null,
            action = null,
            name = eventName,
            props = params,
            analyticFilterType = 8
        )
    }

    fun logImpression(
        impressionEventName: String = "impression",
        info: BaseImpressionInfo? = null,
        moreInfo: Map<String, Any?>? = null,
        extraInfo: Map<String, Any?>? = null,
    ) {
        // mutableMapOf yields a LinkedHashMap, so the cast in the sendEvent call holds and
        // insertion order is kept.
        val attributes: MutableMap<String, Any?> = mutableMapOf()
        // Merge order is info, then moreInfo, then extraInfo: a key set by a later map replaces
        // the earlier value.
        info?.let { attributes.putAll(it.toMap()) }
        moreInfo?.let { attributes.putAll(it.toMap()) }
        extraInfo?.let { attributes.putAll(it) }
        Timber.d("Log impression, $attributes from $this")
        sendEvent(impressionEventName, attributes as LinkedHashMap<String, Any>)
    }

    fun logInteraction(
        eventName: String = "interaction",
        info: BaseImpressionInfo? = null,
        eventAction: Map<String, Any?>? = null,
        moreInfo: Map<String, Any?>? = null,
    ) {
        val attributes: MutableMap<String, Any?> = mutableMapOf()
        // Same merge rule as logImpression: moreInfo wins over eventAction, which wins over info.
        info?.let { attributes.putAll(it.toMap()) }
        eventAction?.let { attributes.putAll(it.toMap()) }
        moreInfo?.let { attributes.putAll(it) }
        Timber.d("EventName: $eventName, params:$attributes from $this")
        sendEvent(eventName, attributes as LinkedHashMap<String, Any>)
    }

    fun logMqttEvent(info: MQTTAnalyticInfo) {
        val eventData = linkedMapOf<String, Any?>()
        val attributes = info.attribute?.toMap()
        eventData.putAll(attributes ?: emptyMap())
        if (attributes != null) {
            // Flags the event only when both values match exactly: action "Button Click" with
            // sub_section "My Account" adds click_to_action = "1", and any other pair adds
            // nothing.
            if (attributes["action"] == "Button Click" && attributes["sub_section"] == "My Account") {
                eventData["click_to_action"] = "1"
            }
        }
        Timber.d("EventType: ${info.eventType}, category= ${info.eventCategory}, eventAction: ${info.eventAction} attributes:$eventData from $this")
        // A null eventAction is sent as an empty name.
        iAnalyticsHelper.trackEvent(
            category = info.eventType,
            action = info.eventCategory,
            name = info.eventAction ?: "",
            props = eventData as LinkedHashMap<String, Any>,
            analyticFilterType = 7
        )
    }

    fun trackEvent(eventName: String) {
        // Sends the bare event name with an empty property map.
        val attributes = linkedMapOf<String, Any?>()
        Timber.d("EventName: $eventName, params:$attributes from $this")
        iAnalyticsHelper.trackEvent(
            category = null,
            action = null,
            name = eventName,
            props = attributes as LinkedHashMap<String, Any>,
            analyticFilterType = 5
        )
    }

    fun trackScreenView(screenName: String, params: Map<String, Any?>? = null) {
        val attributes = linkedMapOf<String, Any?>()
        // screen_name goes in first, so a screen_name key in params replaces it.
        attributes["screen_name"] = screenName
        params?.let { attributes.putAll(it) }
        Timber.d("Screen view: $screenName, params: $attributes from $this")
        sendEvent("screenview", attributes as LinkedHashMap<String, Any>)
    }

    fun trackMqttImpression(
        info: MQTTAnalyticInfo,
        extraData: Map<String, Any?>?,
    ) {
        val eventData = linkedMapOf<String, Any?>()
        val attributes = info.attribute?.toMap()
        eventData.putAll(attributes ?: emptyMap())
        if (attributes != null) {
            if (attributes["action"] == "Button Click" && attributes["sub_section"] == "My Account") {
                eventData["click_to_action"] = "1"
            }
        }
        // extraData is merged after the click flag, so it can override click_to_action or any
        // attribute.
        extraData?.let { eventData.putAll(it) }
        Timber.d("MQTT Impression EventType: ${info.eventType}, category= ${info.eventCategory}, eventAction: ${info.eventAction} attributes:$eventData from $this")
        iAnalyticsHelper.trackEvent(
            category = info.eventType,
            action = info.eventCategory,
            name = info.eventAction ?: "",
            props = eventData as LinkedHashMap<String, Any>,
            analyticFilterType = 1
        )
    }

    fun trackMqttEvent(
        mqttAnalyticInfo: MQTTAnalyticInfo,
        extraData: Map<String, Any?>?,
        params: Map<String, Any?>? = null,
    ) {
        var updatedInfo = mqttAnalyticInfo

        // ruleName is replaced by extraData["partner_name"], which becomes null if the key is
        // absent. A value that is not a String throws ClassCastException.
        if (extraData != null) {
            val updatedAttribute = mqttAnalyticInfo.attribute?.copy(
                ruleName = extraData["partner_name"] as String?
            )
            updatedInfo = mqttAnalyticInfo.copy(attribute = updatedAttribute)
        }
        val eventData = linkedMapOf<String, Any?>()
        val attributes = updatedInfo.attribute?.toMap()
        eventData.putAll(attributes ?: emptyMap())
        // Sources merge as attributes, then extraData, then params; the last to set a key wins.
        extraData?.let { eventData.putAll(it.toMap()) }
        params?.let { eventData.putAll(it) }
        // type and status are lowercased and action gets only its first letter upper-cased, e.g.
        // type "Screen" becomes "screen" and action "button click" becomes "Button click".
        if (eventData["type"] != null) eventData["type"] =
            eventData["type"].toString().lowercase(Locale.getDefault())
        if (eventData["status"] != null) eventData["status"] =
            eventData["status"].toString().lowercase(Locale.getDefault())
        if (eventData["action"] != null) eventData["action"] =
            eventData["action"].toString().capitalize(Locale.getDefault())
        // The label is the merged sub_category as text, or empty when the key is absent or null.
        val eventSubCategory = eventData["sub_category"]?.let { it.toString() } ?: ""
        Timber.d("MQTT EventType: ${updatedInfo.eventType}, category= ${updatedInfo.eventCategory}, eventAction: ${updatedInfo.eventAction} attributes:$eventData from $this")
        // The name capitalizes each space-separated word of eventAction, e.g. "open my offers"
        // gives "Open My Offers"; a null action gives an empty name.
        iAnalyticsHelper.trackEvent(
            category = updatedInfo.eventType,
            action = updatedInfo.eventCategory,
            label = eventSubCategory,
            name = updatedInfo.eventAction?.split(" ")
                ?.joinToString(" ") { it.capitalize(Locale.getDefault()) } ?: "",
            props = eventData as LinkedHashMap<String, Any>,
            analyticFilterType = 1
        )
    }

}
