package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun HSIAdapter.getRouterOnboardingStatus(): Resource<Boolean> {
    val onboardingStatus = checkLocalConnection {
        apiClient.getApiService().getOnboardingStatus()
    }
    return if (onboardingStatus.hasData()) {
        val data = onboardingStatus.data
        val onboardState = data?.onboardState
        // A missing body or onboard state yields false, not an error. Only a failed request
        // returns Error.
        val isOnboarded = data != null && onboardState != null && onboardState.state
        Resource.Success(data = isOnboarded)
    } else Resource.Error(
        msg = onboardingStatus.message
    )
}
