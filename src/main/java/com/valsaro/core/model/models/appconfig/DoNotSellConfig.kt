/*
 * Groups a KillSwitch, an action title, a DnsPage and a Suppression under snake_case JSON keys;
 * each defaults to null, so an empty object still builds an instance.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DoNotSellConfig(
    @SerializedName("kill_switch")
    val killSwitch: KillSwitch? = null,
    @SerializedName("dns_action_title")
    val dnsActionTitle: String? = null,
    @SerializedName("dns_page")
    val dnsPage: DnsPage? = null,
    @SerializedName("suppression")
    val suppression: Suppression? = null
)
