/*
 * Holds one device seen by the router, as Gson reads it from telemetry JSON; every field defaults
 * to null when its key is absent.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "ipv4")
    val ipv4: String? = null,
    @SerializedName(value = "ipv6")
    val ipv6: Any? = null,
    @SerializedName(value = "mac")
    val mac: String? = null,
    @SerializedName(value = "connected")
    val connected: Boolean? = null,
    @SerializedName(value = "signal")
    val signal: Int? = null,
)
