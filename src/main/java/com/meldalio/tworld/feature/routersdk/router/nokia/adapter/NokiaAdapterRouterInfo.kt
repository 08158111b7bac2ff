/*
 * Extends NokiaAdapter with a suspend function that starts five independent API calls as async
 * jobs in the caller's scope, waits for all of them, then casts each result back to its response
 * type by its position in the list. Only the local router info decides success or error. The other
 * four results go to the mapper as they are, or reduced to a flag and time values, so an Error
 * from any of them does not fail the call.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper.mapToRouter
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.routerInfoResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry.CellStatusResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry.SimStatusResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.NokiaRouterGatewayTimeZoneInfo
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Loads the local router info, cell status, SIM status, onboarding status and
 * gateway time zone in parallel and maps them to a [Router].
 * Fails only when the local router info has no data.
 */
internal suspend fun NokiaAdapter.fetchRouterInfo(scope: CoroutineScope): Resource<Router> {
    // Each request is started in the given scope before any is awaited, so all five are in flight
    // at once.
    val localRouterInfoDeferred = scope.async { apiWrapper { routerInfoResponse() } }
    val cellStatusDeferred = scope.async { apiWrapper { getNetworkTelemetryResponse() } }
    val simStatusDeferred = scope.async {
        apiWrapper {
            apiClient.getApiService().getSimStatus()
        }
    }
    val onboardingDeferred = scope.async {
        apiWrapper {
            apiClient.getApiService().getOnboardingStatus()
        }
    }
    val timeZoneInfoDeferred = scope.async {
        apiWrapper {
            apiClient.getApiService().getTimeZoneInfo()
        }
    }

    // awaitAll returns results in the order the deferreds are listed here, and the index casts
    // below rely on that order, so the two lists must be changed together.
    val results = awaitAll(
        localRouterInfoDeferred,
        cellStatusDeferred,
        simStatusDeferred,
        onboardingDeferred,
        timeZoneInfoDeferred
    )

    // The list always holds five entries, so getOrNull finds a value at each index; the casts are
    // unchecked because the list is typed only by the common supertype.
    val localRouterInfoRes = results.getOrNull(0) as Resource<LocalRouterInfoResponse?>
    val cellStatusRes = results.getOrNull(1) as Resource<CellStatusResponse?>
    val simStatusRes = results.getOrNull(2) as Resource<SimStatusResponse?>
    val onboardingRes = results.getOrNull(3) as Resource<LocalRouterOnboardingStatus>
    val timeZoneInfoRes = results.getOrNull(4) as Resource<NokiaRouterGatewayTimeZoneInfo>

    return if (!localRouterInfoRes.hasData()) {
        Resource.Error(localRouterInfoRes.message)
    } else {
        Resource.Success(
            (localRouterInfoRes.data as LocalRouterInfoResponse).mapToRouter(
                cellStatusRes,
                simStatusRes,
                (onboardingRes.dataIfSuccess() as LocalRouterOnboardingStatus?)?.onboardState == 3,
                (timeZoneInfoRes.data as NokiaRouterGatewayTimeZoneInfo?)?.localTimeZone,
                (timeZoneInfoRes.data as NokiaRouterGatewayTimeZoneInfo?)?.currentLocalTime
            )
        )
    }
}
