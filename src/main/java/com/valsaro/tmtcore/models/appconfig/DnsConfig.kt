/*
 * Groups four optional string settings: sell, do_not_sell, js_intercept_object and key.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DnsConfig(
    @SerializedName("sell")
    val sell: String? = null,
    @SerializedName("js_intercept_object")
    val jsInterceptObject: String? = null,
    @SerializedName("do_not_sell")
    val doNotSell: String? = null,
    @SerializedName("key")
    val key: String? = null
)
