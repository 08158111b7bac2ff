/*
 * Builds a Router from the RGM API by fetching router details and cellular telemetry at the same
 * time, each through apiWrapperRGM. On a hard refresh, the cached entries for both endpoints are
 * evicted first, so the fetches that follow cannot be served from stale cache. Only the
 * router-info result decides success or error, and the telemetry result is handed to toRouter as
 * it is.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIInterface
import com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper.toRouter
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry.RGMGetCellularTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun getRouterInfoWithTelemetry(
    adapter: RGMAdapter,
    isHardRefresh: Boolean,
): Resource<Router> = coroutineScope {
    if (isHardRefresh) {
        // Each cache key is the endpoint path template with chServiceId filled in, so the key
        // matches the per-service entry.
        adapter.cacheManager.evictCache(
            "hsi/v1/hgw/{chServiceId}/details".replace("{chServiceId}", adapter.chServiceId),
            null,
        )
        adapter.cacheManager.evictCache(
            "hsi/v1/cellulartelemetry/{chServiceId}/details".replace("{chServiceId}", adapter.chServiceId),
            null,
        )
    }
    // Both async blocks run concurrently inside coroutineScope, and awaitAll returns their results
    // in list order.
    val routerWithTelemetryResponse = listOf(
        async {
            (apiWrapperRGM {
                adapter.fetchRouterInfoResponse(isHardRefresh)
            })
        },
        async {
            (apiWrapperRGM {
                (adapter.rgmApiClient.apiService as RGMAPIInterface).getCellularTelemetry(
                    adapter.chServiceId,
                    if (isHardRefresh) {
                        0
                    } else {
                        null
                    },
                )
            })
        },
    ).awaitAll()
    // The unchecked casts depend on that order: index 0 holds the router response and index 1
    // holds the telemetry response.
    val routerResponse = routerWithTelemetryResponse.getOrNull(0) as Resource<RGMRouterInfoResponse?>
    val telemetryResponse =
        routerWithTelemetryResponse.getOrNull(1) as Resource<RGMGetCellularTelemetryResponse?>
    when {
        // The telemetry Resource is passed even when it failed, so a telemetry error alone never
        // turns the result into an error.
        routerResponse.hasData() -> Resource.Success(
            (routerResponse.data as RGMRouterInfoResponse).toRouter(
                telemetryResponse,
                adapter.userRouter.rgaStatus,
            ),
        )

        // An Error result keeps both its message and its statusCode. Any other non-data result
        // falls through to else and keeps only the message.
        routerResponse is Resource.Error -> Resource.Error(
            message = routerResponse.message,
            statusCode = routerResponse.statusCode,
        )

        else -> Resource.Error(message = routerResponse.message)
    }
}
