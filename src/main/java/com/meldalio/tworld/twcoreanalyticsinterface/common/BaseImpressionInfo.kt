/*
 * Holds optional fields that describe an analytics impression and converts them to a map. Gson
 * writes the object to JSON using the SerializedName keys, then reads that JSON back as a HashMap.
 * The map keys are therefore the snake_case names, or the plain property names for reason, status
 * and type.
 */
package com.meldalio.tworld.twcoreanalyticsinterface.common

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class BaseImpressionInfo(
    @SerializedName("screen_name")
    var screenName: String? = null,
    @SerializedName("incentive_name")
    val incentiveName: String? = null,
    @SerializedName("incentive_id")
    val incentiveId: String? = null,
    @SerializedName("rule_name")
    val ruleName: String? = null,
    @SerializedName("partner_name")
    var partnerName: String? = null,
    @SerializedName("parent_screen_name")
    var parentScreenName: String? = null,
    @SerializedName("module_type")
    val moduleType: String? = null,
    @SerializedName("visibility")
    val visibility: String? = null,
    @SerializedName("attribute")
    var attribute: String? = null,
    @SerializedName("element")
    val element: String? = null,
    @SerializedName("descriptor")
    val descriptor: String? = null,
    @SerializedName("destination")
    val destination: String? = null,
    val reason: String? = null,
    val status: String? = null,
    val type: String? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("element_text")
    val elementText: String? = null,
    @SerializedName("http_status_code")
    val httpStatusCode: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("object_id")
    val objectId: String? = null,
    @SerializedName("object_type")
    val objectType: String? = null,
    @SerializedName("owner")
    val owner: String? = null
) {
    // Fields left null are absent from the result, because a default Gson instance skips nulls
    // when serializing; for example, an instance with only screenName = "home" yields
    // {screen_name=home}.
    fun toMap(): Map<String, Any> = Gson().run {
        val json = toJson(this@BaseImpressionInfo)
        Gson().fromJson(json, HashMap<String, Any>().javaClass)
    }
}
