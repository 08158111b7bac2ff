/*
 * Gson model of one connected device, mapping the router's JSON keys to shorter property names.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("_oid") val id: String? = null,
    @SerializedName("HostName") val name: String? = null,
    @SerializedName("IPAddress") val ipv4: String? = null,
    @SerializedName("ipv6") val ipv6: Any? = null,
    @SerializedName("MACAddress") val mac: String? = null,
    @SerializedName("Active") val connected: Int? = null
)
