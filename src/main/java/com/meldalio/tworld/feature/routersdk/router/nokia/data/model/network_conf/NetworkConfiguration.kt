/*
 * Reply that maps the wlan_list JSON array to a list of Ssid entries next to the base fields; it
 * is null when the key is absent.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

data class NetworkConfiguration(
    @SerializedName("wlan_list")
    val ssids: List<Ssid>? = null,
) : NokiaLocalApiResponseBaseModel()
