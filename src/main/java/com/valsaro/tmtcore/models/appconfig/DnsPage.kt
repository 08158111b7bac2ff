/*
 * Groups the optional DNS config, parameters and URL for one page.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys leave it null.
 */
@Serializable
data class DnsPage(
    @SerializedName("dns_config")
    val dnsConfig: DnsConfig? = null,
    @SerializedName("parameters")
    val parameters: Parameters? = null,
    @SerializedName("url")
    val url: String? = null,
)
