/*
 * Builds a Router domain model by running the router-info, telemetry and onboarding fetches
 * concurrently in one coroutineScope and mapping the router info with toRouter. The telemetry
 * Resource is passed to the mapper whole, and onboarding contributes only a boolean. Only the
 * router-info result decides between Success and Error.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper.toRouter
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * If any async block throws, coroutineScope cancels the other requests and rethrows.
 */
internal suspend fun HSIAdapter.loadRouterInfo(): Resource<Router> = coroutineScope {
        // run the three requests in parallel and wait for all of them
        val (
            resourceRouterInfo,
            resourceRouterTelemetry,
            resourceOnboardingStatus,
        ) = listOf(
            async { fetchRouterInfo() },
            async { fetchNetworkTelemetry() },
            async { fetchOnboardingStatus() },
        ).awaitAll()

        // cast the results to the correct types
        @Suppress("UNCHECKED_CAST")
        resourceRouterInfo as Resource<LocalRouterInfoResponse?>
        @Suppress("UNCHECKED_CAST")
        resourceRouterTelemetry as Resource<NetworkTelemetryResponse?>
        @Suppress("UNCHECKED_CAST")
        resourceOnboardingStatus as Resource<LocalRouterOnboardingStatus>

        // Missing data, a null onboardState or a null state all give false, so onboarding problems
        // never block the load.
        val onboardeted =
            (resourceOnboardingStatus.data as LocalRouterOnboardingStatus?)?.onboardState?.state == true

        // A telemetry error does not stop success here, because it still reaches toRouter inside
        // its Resource.
        if (resourceRouterInfo.hasData()) {
            return@coroutineScope Resource.Success(
                (resourceRouterInfo.data as LocalRouterInfoResponse).toRouter(
                    resourceRouterTelemetry,
                    onboardeted,
                )
            )
        } else {
            // Only the router-info message is kept, and the telemetry and onboarding outcomes are
            // dropped.
            return@coroutineScope Resource.Error(resourceRouterInfo.message)
        }
    }
