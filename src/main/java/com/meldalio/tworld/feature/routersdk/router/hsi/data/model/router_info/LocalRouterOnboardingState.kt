/*
 * Holds the onboarding flag, which is read from the JSON key "state" as a non-null Boolean.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info

import com.google.gson.annotations.SerializedName

data class LocalRouterOnboardingState(
    /**
     * Onboarding state
     */
    @SerializedName("state")
    val state: Boolean,
)
