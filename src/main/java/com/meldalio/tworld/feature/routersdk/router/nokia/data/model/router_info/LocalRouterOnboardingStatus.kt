/*
 * Gson model of the router's onboarding reply, adding a single integer state to
 * NokiaLocalApiResponseBaseModel.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.base.NokiaLocalApiResponseBaseModel

data class LocalRouterOnboardingStatus(
    @SerializedName("onboard") val onboardState : Int?
) : NokiaLocalApiResponseBaseModel()
