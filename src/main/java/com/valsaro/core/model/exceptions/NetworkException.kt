/*
 * Describes a network error whose fields map to snake_case JSON keys through Gson, and can be
 * wrapped for throwing or flattened into a map.
 */
package com.valsaro.core.model.exceptions

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class NetworkException(@SerializedName("response_code") val responseCode: String? = null,
                            @SerializedName("code") val code: String? = null,
                            @SerializedName("user_message") val userMessage: String? = null,
                            @SerializedName("system_message") val systemMessage: String? = null,
                            @SerializedName("detail_link") val detailLink: String? = null,
                            @SerializedName("url") val url: String? = null,
                            @SerializedName("custom_message") val customMessage: String? = null) {

    fun toException(): NetworkExceptionHandler {
        return NetworkExceptionHandler(this)
    }

    fun toMap(): Map<String, Any> {
        val data = Gson().toJson(this)
        // Round-trips through JSON, so map keys are the serialized names such as response_code
        // rather than property names; Gson skips null fields by default, so null properties yield
        // no entry.
        return Gson().fromJson(data, HashMap<String, Any>().javaClass)
    }
}
