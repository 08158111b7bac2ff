/*
 * Builds the onboarding-status request from the flag, posts it for this adapter's chServiceId and
 * returns the raw BaseResponse.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMSetRouterOnboardingStatusRequest
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMSetRouterOnboardingStatusResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse

internal suspend fun RGMAdapter.setRouterOnboardedResponse(isOnboarded: Boolean): BaseResponse<RGMSetRouterOnboardingStatusResponse> {
    // The response comes back unwrapped; setRouterOnboardedResult passes it through apiWrapperRGM
    // to get a Resource.
    return rgmApiClient.apiService.setRouterOnboardingStatus(
        chServiceId,
        RGMSetRouterOnboardingStatusRequest(isOnboarded)
    )
}
