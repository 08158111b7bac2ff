/*
 * Holds one impression event's string fields under Gson keys and flattens them to a map through a
 * JSON round trip.
 */
package com.valsaro.core.model.common.analytic

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Deprecated("")
data class BaseImpressionInfo(
    @SerializedName("screen_name")
    val screenName: String? = null,
    @SerializedName("parent_screen_name")
    var parentScreenName: String? = null,
    @SerializedName("module_type")
    val moduleType: String? = null,
    @SerializedName("visibility")
    val visibility: String? = null,
    @SerializedName("attribute")
    val attribute: String? = null,
    @SerializedName("element")
    val element: String? = null,
    @SerializedName("descriptor")
    val descriptor: String? = null,
    @SerializedName("destination")
    val destination: String? = null,
    val reason: String? = null,
    val status: String? = null
) {
    fun toMap(): Map<String, String> {
        // Gson omits null fields by default, so only set properties become keys.
        val json = Gson().toJson(this)
        // Every field is a String, so the raw HashMap still yields string values.
        return Gson().fromJson(json, HashMap<String, String>().javaClass)
    }
}
