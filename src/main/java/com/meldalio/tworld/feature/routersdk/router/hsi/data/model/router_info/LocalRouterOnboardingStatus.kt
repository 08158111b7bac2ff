/*
 * Wraps the onboarding flag object found under the JSON key "onboard", so callers read the flag as
 * onboardState.state.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info

import com.google.gson.annotations.SerializedName

data class LocalRouterOnboardingStatus(
    /**
     * Onboarding status info
     */
    @SerializedName("onboard")
    val onboardState: LocalRouterOnboardingState,
)
