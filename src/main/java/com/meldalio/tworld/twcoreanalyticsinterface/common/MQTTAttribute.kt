/*
 * Holds one analytics event's attributes under snake_case JSON keys and flattens them into a
 * mutable map. toMap round-trips the instance through Gson, so only non-null properties become
 * keys, and then merges the transient loggingData map over the result. Properties with non-null
 * defaults appear in every map unless a nullable one is set to null explicitly. These are channel,
 * next_tuesday_badge, the two spot counts and the four offer text fields.
 */
package com.meldalio.tworld.twcoreanalyticsinterface.common

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

data class MQTTAttribute(
    @SerializedName(value = "action")
    val action: String? = null,
    @SerializedName(value = "content_group")
    val contentGroup: String? = null,
    @SerializedName(value = "description")
    val description: String? = null,
    @SerializedName(value = "type")
    val type: String? = null,
    @SerializedName(value = "screen_name")
    val screenName: String? = null,
    @SerializedName(value = "game_type")
    val gameType: String? = null,
    @SerializedName(value = "game_name")
    val gameName: String? = null,
    @SerializedName(value = "channel")
    val channel: String = "Tuesdays",
    @SerializedName(value = "event_version")
    val eventVersion: Int? = null,
    @SerializedName(value = "error_code")
    val errorCode: Int? = null,
    @SerializedName(value = "error_response_code")
    val errorResponseCode: Int? = null,
    @SerializedName(value = "local_bonus")
    val localBonus: String? = null,
    @SerializedName(value = "api_id")
    val apiId: String? = null,
    @SerializedName(value = "end_point")
    val endPoint: String? = null,
    @SerializedName(value = "element")
    val element: String? = null,
    @SerializedName(value = "descriptor")
    val descriptor: String? = null,
    @SerializedName(value = "destination")
    val destination: String? = null,
    @SerializedName(value = "module_type")
    val moduleType: String? = null,
    @SerializedName(value = "next_tuesday_badge")
    val nextTuesdayBadge: String = "no",
    @SerializedName(value = "visibility")
    val visibility: String? = null,
    @SerializedName(value = "attribute_tmt")
    val attribute: String? = null,
    @SerializedName(value = "target_url")
    val targetUrl: String? = null,
    @SerializedName(value = "label")
    val label: String? = null,
    @SerializedName(value = "offer_partner")
    val offerPartner: String? = null,
    @SerializedName(value = "incentive_name")
    val incentiveName: String? = null,
    @SerializedName(value = "rule_name")
    val ruleName: String? = null,
    @SerializedName(value = "available_spot")
    val availableSpot: Int? = 0,
    @SerializedName(value = "current_spot")
    val currentSpot: Int? = 0,
    @SerializedName(value = "offer_headline")
    val offerHeadLine: String? = "",
    @SerializedName(value = "offer_subhead")
    val offerSubHead: String? = "",
    @SerializedName(value = "offer_eyebrow")
    val offerEyeBrow: String? = "",
    @SerializedName(value = "offer_legal")
    val offerLegal: String? = "",
    @SerializedName(value = "status")
    val status: String? = null,
    @SerializedName(value = "message_title")
    val messageTitle: String? = null,
    @SerializedName(value = "message_id")
    val messageId: String? = null,
    @SerializedName(value = "custom_id")
    val customId: String? = null,
    @SerializedName(value = "id")
    val id: String? = null,
    @SerializedName(value = "state")
    val state: String? = null,
    @SerializedName(value = "sub_category")
    val subCategory: String? = null,
    @SerializedName(value = "sub_section")
    val subSection: String? = null,
    @SerializedName(value = "event_action")
    val eventAction: String? = null,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "element_type")
    val elementType: String? = null,
    @SerializedName(value = "element_state")
    val elementState: String? = null,
    @SerializedName(value = "target_screen")
    val targetScreen: String? = null,
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "error_type")
    val errorType: String? = null,
    @SerializedName(value = "error_detail")
    val errorDetail: String? = null,
    @SerializedName(value = "http_status_code")
    val httpStatusCode: Int? = null,
    @SerializedName(value = "api_endpoint")
    val apiEndpoint: String? = null,
    @SerializedName(value = "event_type")
    val eventType: String? = null,
    @SerializedName(value = "page_name")
    val pageName: String? = null,
    @SerializedName(value = "click_name")
    val clickName: String? = null,
    @SerializedName(value = "click_category")
    val clickCategory: String? = null,
    @SerializedName(value = "click_section")
    val clickSection: String? = null,
    @SerializedName(value = "page_level")
    val pageLevel: Int? = null,
    @SerializedName(value = "page_section")
    val pageSection: String? = null,
    @SerializedName(value = "click_page")
    val clickPage: String? = null,
    @Transient
    val loggingData: Map<String, Any?>? = null
) {
    /**
     * Serializes this attribute set into a map, adds all logging data on top
     * and lets a "partner_name" entry override "offer_partner".
     */
    fun toMap(): MutableMap<String, Any?> {
        // Gson omits null properties by default, so a key appears only when its value is non-null.
        // With no constructor arguments, the JSON holds channel "Tuesdays", next_tuesday_badge
        // "no", available_spot 0, current_spot 0, and the four offer_ texts as empty strings.
        val input = Gson().toJson(this)
        // The anonymous TypeToken subclass keeps the generic Map type at runtime, which lets
        // fromJson build a map rather than an MQTTAttribute.
        val type: Type = object : TypeToken<Map<String?, Any?>?>() {}.type
        // Parsing into untyped values turns every JSON number into a Double, so eventVersion 2
        // comes back as 2.0 and the spot counts as 0.0.
        val map = Gson().fromJson<MutableMap<String, Any?>>(input, type)
        // When loggingData is null, the serialized map is returned as it is.
        loggingData?.apply {
            // Keys that match a serialized property replace its value, and new keys are added,
            // including those whose value is null.
            map.putAll(this)
            // This runs after putAll, so partner_name wins even over an offer_partner key supplied
            // in loggingData. A missing or null partner_name leaves offer_partner untouched.
            // partner_name also stays in the map under its own key.
            loggingData["partner_name"]?.also {
                map["offer_partner"] = it
            }

        }
        // Each call parses a new map, so callers may change the result without touching this
        // instance.
        return map
    }
}
