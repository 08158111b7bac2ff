/*
 * Fetches the local router information through the shared local-connection check.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * Whatever Resource checkLocalConnection produces for getRouterInfo is returned directly.
 */
internal suspend fun HSIAdapter.fetchRouterInfo(): Resource<LocalRouterInfoResponse> =
    checkLocalConnection { apiClient.getApiService().getRouterInfo() }
