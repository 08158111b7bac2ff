package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterOnboardingState
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun HSIAdapter.setRouterOnboarded(isOnboarded: Boolean): Resource<Unit> {
    val response = checkLocalConnection {
        // Both true and false go through this one call, nested as state inside the status body; a
        // failure returns Error without a message.
        val body = LocalRouterOnboardingStatus(LocalRouterOnboardingState(isOnboarded))
        apiClient.getApiService().setOnboardingStatus(body)
    }
    return if (response.hasData()) Resource.Success(Unit) else Resource.Error()
}
