/*
 * Fetches local router information with a single getRouterInfo request and makes no telemetry
 * call.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * This is the same API call that fetchRouterInfo makes, wrapped the same way.
 */
internal suspend fun HSIAdapter.fetchRouterInfoWithoutTelemetry(): Resource<LocalRouterInfoResponse> =
    checkLocalConnection { apiClient.getApiService().getRouterInfo() }
