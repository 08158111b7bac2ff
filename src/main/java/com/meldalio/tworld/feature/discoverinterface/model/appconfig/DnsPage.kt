/*
 * Nests a DnsConfig, a url and Parameters in one record read from config JSON.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Any absent key leaves its field null.
 */
@Serializable
data class DnsPage (
    @SerializedName("dns_config")
    val dnsConfig:DnsConfig? = null,

    @SerializedName("url")
    val url:String? = null,

    @SerializedName("parameters")
    val parameters: Parameters? = null
)
