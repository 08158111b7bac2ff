/*
 * Groups client devices by link type from the keys "2.4ghz", "5.0ghz" and "ethernet"; a missing
 * key leaves that list null rather than empty.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry

import com.google.gson.annotations.SerializedName

data class ClientInfo(
    @SerializedName(value = "2.4ghz")
    val clients24: List<Client>? = null,
    @SerializedName(value = "5.0ghz")
    val clients05: List<Client>? = null,
    @SerializedName(value = "ethernet")
    val clientsEthernet: List<Client>? = null,
)
