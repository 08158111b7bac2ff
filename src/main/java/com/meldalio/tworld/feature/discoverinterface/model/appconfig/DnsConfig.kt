/*
 * Holds four optional strings read from app config JSON.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps the snake_case keys through SerializedName, and each field stays null when its key is
 * absent.
 */
@Serializable
data class DnsConfig (
    @SerializedName("sell")
    val sell:String? = null,

    @SerializedName("js_intercept_object")
    val jsInterceptObject:String? = null,

    @SerializedName("do_not_sell")
    val doNotSell:String? = null ,

    @SerializedName("key")
    val key:String? = null
)
