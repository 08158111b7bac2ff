/*
 * Reply to the onboarding-status request, holding the single flag read from the "success" key.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info

import com.google.gson.annotations.SerializedName

data class RGMSetRouterOnboardingStatusResponse (
    @SerializedName("success")
    val success: Boolean
)
