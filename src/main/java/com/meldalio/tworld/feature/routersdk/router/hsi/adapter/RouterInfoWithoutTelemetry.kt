package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper.toRouter
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun HSIAdapter.getRouterInfoWithoutTelemetry(): Resource<Router> = coroutineScope {

    // Both requests run concurrently. awaitAll returns results in the order the deferreds are
    // listed, so index 0 is router info and index 1 is onboarding status.
    val result = awaitAll(
        async { getLocalRouterInfo(this@getRouterInfoWithoutTelemetry) },
        async {
            checkLocalConnection {
                apiClient.getApiService().getOnboardingStatus()
            }
        }
    )

    val routerInfoResponse = result.getOrNull(0) as Resource<LocalRouterInfoResponse?>
    val onboardingStatus = result.getOrNull(1) as Resource<LocalRouterOnboardingStatus>

    // Only the router info decides success. A failed onboarding request falls back to not
    // onboarded, and telemetry is always reported as an error.
    if (routerInfoResponse.hasData()) {
        Resource.Success(
            data = routerInfoResponse.data!!.toRouter(
                telemetry = Resource.Error(),
                onboardingState = onboardingStatus.data?.onboardState?.state ?: false
            )
        )
    } else
        Resource.Error(msg = routerInfoResponse.message)
}
