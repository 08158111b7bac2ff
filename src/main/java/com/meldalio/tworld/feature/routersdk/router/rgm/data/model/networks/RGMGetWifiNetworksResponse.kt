/*
 * Gson reads the networks array into a list of Network entries, or null when the key is absent.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks

import com.google.gson.annotations.SerializedName

data class RGMGetWifiNetworksResponse (
    @SerializedName("networks")
    val networks: List<Network>? = null
)
