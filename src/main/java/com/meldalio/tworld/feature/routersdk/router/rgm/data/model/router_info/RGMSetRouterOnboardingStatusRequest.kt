/*
 * Request body reporting whether the router is onboarded, sent under the lowercase key
 * "deviceonboarded".
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info

import com.google.gson.annotations.SerializedName

data class RGMSetRouterOnboardingStatusRequest (
    @SerializedName("deviceonboarded")
    val deviceOnboarded: Boolean
)
