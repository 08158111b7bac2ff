/*
 * Builds a Router from router info alone, evicting the cached details entry before fetching.
 * toRouter gets an empty Resource.Error in place of a telemetry result, so no telemetry is ever
 * requested.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper.toRouter
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun getRouterInfoWithoutTelemetry(adapter: RGMAdapter): Resource<Router> {
    val routerSimpleResponse = apiWrapperRGM {
        // Eviction runs inside the wrapper block, just before the fetch.
        adapter.cacheManager.evictCache("hsi/v1/hgw/{chServiceId}/details".replace("{chServiceId}", adapter.chServiceId), null)
        adapter.rgmApiClient.getRouterInfo(adapter.chServiceId, true)
    }
    return if (routerSimpleResponse.hasData()) {
        Resource.Success(
            (routerSimpleResponse.data as RGMRouterInfoResponse).toRouter(
                Resource.Error<Any>(),
                adapter.userRouter.rgaStatus,
            ),
        )
    } else {
        // Only the message is carried over; any status code from the response is dropped.
        Resource.Error(message = routerSimpleResponse.message)
    }
}
