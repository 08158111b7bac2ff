/*
 * Request body written with Gson. Unlike Network, all three properties are non-null and must be
 * given at construction, and rgmWifiDetails goes out under wifiDetails.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.networks

import com.google.gson.annotations.SerializedName

data class RGMUpdateWifiNetworksRequest (
   @SerializedName("mode")
   val mode: String,
   @SerializedName("wifiDetails")
   val rgmWifiDetails: List<RGMWifiDetail>,
   @SerializedName("securityKeyVersion")
   val securityKeyVersion: String
)
