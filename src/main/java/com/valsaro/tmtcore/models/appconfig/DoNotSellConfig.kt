/*
 * Gathers the optional do-not-sell settings: kill switch, action title, page and suppression.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the snake_case keys, while kotlinx.serialization uses the property names.
 */
@Serializable
data class DoNotSellConfig(
    @SerializedName("kill_switch")
    val killSwitch: KillSwitch? = null,
    @SerializedName("dns_action_title")
    val dnsActionTitle: String? = null,
    @SerializedName("dns_page")
    val dnsPage: DnsPage? = null,
    @SerializedName("suppression")
    val suppression: Suppression? = null,
)
