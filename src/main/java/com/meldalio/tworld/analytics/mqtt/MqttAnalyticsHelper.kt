/*
 * Publishes analytics events over MQTT when the provider mask is 1 or 7 and the CMS settings
 * enable it. Each event is the provider's common AllEventData, copied with the event fields, a
 * trimmed copy of the caller's parameters and the page parameters. A Gson JSON round trip turns it
 * into a plain map, which DtdlMqtt then publishes. Topics and QoS are read from MqttSettings once,
 * when the helper is built, and user properties are ignored.
 */
package com.meldalio.tworld.analytics.mqtt

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.meldalio.oneapp.commons.mqtt.DtdlMqtt
import com.meldalio.oneapp.commons.mqtt.data.entity.PublishOptions
import com.meldalio.tworld.analytics.IAnalyticsProvider
import com.meldalio.tworld.cmsinterface.data.MqttSettings
import com.meldalio.tworld.twcoreinterface.event.AllEventData
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class MqttAnalyticsHelper @Inject constructor(
    private val mAnalyticsLazy: Lazy<DtdlMqtt>,
    private val mqttSettingsLazy: Lazy<MqttSettings>,
    private val mCommonEventProvider: ICommonEventProvider
) : IAnalyticsProvider {
    /**
     * Built at construction, which resolves the MqttSettings Lazy at that point. Missing settings
     * give an empty topic and QoS 0, and later changes to the settings are not seen.
     */
    private val publishOptions = PublishOptions(
        mqttSettingsLazy.get()?.topic ?: "",
        mqttSettingsLazy.get()?.qos ?: 0
    )
    private val debugPublishOptions = PublishOptions(
        mqttSettingsLazy.get()?.debugTopic ?: "",
        mqttSettingsLazy.get()?.qos ?: 0
    )
    /**
     * Events whose eventType is in this list go to the debug topic instead of the normal one.
     */
    private val debugAttributes = arrayListOf("Debug Attribute")

    /**
     * Does nothing: user properties are not sent over MQTT.
     */
    override fun tagUserProperty(map: Map<String, Any?>?) {
    }

    override fun logEvent(
        eventType: String?,
        eventCategory: String?,
        subCategory: String?,
        eventAction: String,
        eventParamsMap: Map<String, Any?>?,
        commonEventParams: Map<String, Any?>?,
        providerMask: Int
    ) {
        if (providerMask == 1 || providerMask == 7) {
            val eventData = mCommonEventProvider.getAllEventData()
            // The product entry is moved out of the attributes and sent as attribute_items.
            val deviceInfo: Any? = eventParamsMap?.get("product")
            // Works on a copy, so the removals below leave the caller's map unchanged. It is null
            // when eventParamsMap is null.
            val attributes = eventParamsMap?.toMutableMap()
            // A String cart is dropped from the attributes.
            if (eventParamsMap?.get("cart") is String) {
                attributes?.remove("cart")
            }
            attributes?.let { attr ->
                attr.remove("product_adobe")

            }
            attributes?.remove("product")
            // An empty sub category is sent as null.
            @Suppress("UNCHECKED_CAST")
            val eventWrapper: AllEventData = eventData.copy(
                event_type = eventType,
                event_category = eventCategory,
                sub_category = if (subCategory.isNullOrEmpty()) null else subCategory,
                event_action = eventAction,
                attribute = attributes as Map<String, Any>?,
                attribute_items = deviceInfo,
                page = commonEventParams as Map<String, Any>?,
            )
            var builder = GsonBuilder()
            val gson = builder.create()
            // Gson leaves out null fields by default, so unset AllEventData fields do not appear
            // in the published map.
            val json = gson.toJson(eventWrapper)
            // Parsing back into HashMap<String, Any> turns nested objects into maps and every JSON
            // number into a Double, so a count of 3 becomes 3.0.
            val map =
                Gson().fromJson<HashMap<String, Any>>(
                    json,
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )
            Timber.tag("TWAnalytics").d("Mqtt - EventType: $map")

            if (providerMask == 1 || providerMask == 7) {
                // Publishing needs enabled to be exactly true. Null settings or false skip it,
                // though the map has already been built and logged.
                if (mqttSettingsLazy.get()?.enabled == true)
                    mAnalyticsLazy.get().logEvent(
                        map,
                        if (eventType != null && debugAttributes.contains(eventType)) debugPublishOptions else publishOptions,
                        null
                    )
            }


        }
    }

}
