/*
 * Models one page entry read from the JSON keys dns_config, parameters and url, all nullable and
 * null by default.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DnsPage(
    @SerializedName("dns_config")
    val dnsConfig: DnsConfig? = null,
    @SerializedName("parameters")
    val parameters: Parameters? = null,
    @SerializedName("url")
    val url: String? = null
)
