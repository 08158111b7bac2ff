package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper.mapToRouter
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun NokiaAdapter.getRouterInfoWithoutTelemetry(): Resource<Router> =
    coroutineScope {
        // Both requests run concurrently; awaitAll keeps list order, so index 0 is router info and
        // index 1 is onboarding status.
        val responses = listOf(
            async { apiWrapper { apiClient.routerApi.getRouterInfo() } },
            async { apiWrapper { apiClient.routerApi.getOnboardingStatus() } }
        ).awaitAll()
        @Suppress("UNCHECKED_CAST")
        val routerInfoResult = responses.getOrNull(0) as Resource<LocalRouterInfoResponse?>
        @Suppress("UNCHECKED_CAST")
        val routerStatusResult = responses.getOrNull(1) as Resource<LocalRouterOnboardingStatus>
        // Only router info is required; a failed status call still succeeds, reporting not
        // onboarded.
        if (!routerInfoResult.hasData()) return@coroutineScope Resource.Error(routerInfoResult.message)

        // Telemetry inputs are passed as errors or null; missing status data or any onboardState
        // other than 3 maps to false.
        val router = routerInfoResult.data!!
                .mapToRouter(
                    smartDevicesResponse = Resource.Error(),
                    mobileConnectionStatusResponse = Resource.Error(),
                    isOnboarded = (routerStatusResult.data?.onboardState == 3),
                    wanStatusResponse = null,
                    dslConnectionResponse = null
                )

        return@coroutineScope Resource.Success(router)
    }
