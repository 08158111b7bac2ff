/*
 * Groups the DNS settings read from configuration JSON: an action title plus nested suppression,
 * kill switch and page sections, each left null when its key is absent.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigOfDns(
    @SerializedName("dns_action_title")
    val dnsActionTitle: String? = null,
    @SerializedName("suppression")
    val suppression: Suppression? = null,
    @SerializedName("kill_switch")
    val killSwitch: KillSwitch? = null,
    @SerializedName("dns_page")
    val dnsPage: DnsPage? = null
)
