/*
 * Carries four optional string settings, each null when its key is absent.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DnsConfig(
    @SerializedName("sell") val sell: String? = null,
    @SerializedName("js_intercept_object") val jsInterceptObject: String? = null,
    @SerializedName("do_not_sell") val doNotSell: String? = null,
    @SerializedName("key") val key: String? = null
)
