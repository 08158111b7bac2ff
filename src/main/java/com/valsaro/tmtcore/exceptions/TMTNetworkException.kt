/*
 * Holds network error fields that Gson maps to snake_case JSON keys through SerializedName. The
 * data class can be turned into a throwable TMTNetworkExceptionHandler or flattened into a plain
 * map.
 */
package com.valsaro.tmtcore.exceptions

import com.google.gson.Gson

import com.google.gson.annotations.SerializedName

data class TMTNetworkException(
    @SerializedName("response_code") val responseCode:String?=null,
    @SerializedName("code") val code:String?=null,
    @SerializedName("user_message") val userMessage:String?=null,
    @SerializedName("system_message") val systemMessage:String?=null,
    @SerializedName("detail_link") val detailLink:String?=null,
    @SerializedName("url") val url: String?=null,
    @SerializedName("custom_message") val customMessage:String?=null
){
    fun toException(): TMTNetworkExceptionHandler {
        return TMTNetworkExceptionHandler(this)
    }

    fun toMap(): Map<String, Any?> {
        val json = Gson().toJson(this)
        // The JSON round trip makes the map keys the serialized names, such as response_code
        // rather than responseCode. Gson skips null fields by default, so unset values are absent
        // from the map instead of mapped to null.
        return Gson().fromJson(json, HashMap<String,Any?>().javaClass)
    }
}
