/*
 * Carries one analytics impression as optional string fields and turns it into a flat string map
 * through Gson. Most properties use a @SerializedName key; reason, status and action_type have
 * none and so appear under their property names. parentScreenName is the only var, so it can be
 * set after construction, before the object is mapped.
 */
package com.valsaro.tmtcore.common.analytic

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Base Impression Data model.
 */
data class BaseImpressionInfo(@SerializedName("screen_name")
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
                              val status: String? = null,
                              @SerializedName("link_name")
                              val linkName: String? = null,
                              @SerializedName("feature")
                              val feature: String? = null,
                              @SerializedName("element_type")
                              val elementType: String? = null,
                              @SerializedName("element_value")
                              val elementValue: String? = null,
                              @SerializedName("component")
                              val component: String? = null,
                              val action_type: String? = null) {
    // Serializes the object to JSON and parses that JSON back as a HashMap. Gson leaves out null
    // fields by default, so only set properties become entries. For example, screenName "home"
    // with every other field null gives a single entry, "screen_name" to "home".
    fun toMap(): Map<String, String> {
        val json = Gson().toJson(this@BaseImpressionInfo)
        // The cast is unchecked because the raw HashMap class carries no type arguments. Every
        // field is a String?, so the parsed values are strings.
        @Suppress("UNCHECKED_CAST")
        return Gson().fromJson(json, HashMap<String, String>().javaClass) as Map<String, String>
    }

}
