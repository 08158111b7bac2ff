/*
 * Holds the gateway record found under the JSON key "hgwDetails", or null when the key is absent.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info

import com.google.gson.annotations.SerializedName

data class RGMRouterInfoResponse(
    @SerializedName("hgwDetails")
    val hgwDetails: HgwDetails? = null
)
