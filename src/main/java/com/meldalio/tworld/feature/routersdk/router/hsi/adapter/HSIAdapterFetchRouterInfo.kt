/*
 * Returns the local router info straight from the API service, without wrapping it in a Resource.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterInfoResponse

internal suspend fun HSIAdapter.fetchRouterInfo(): LocalRouterInfoResponse? {
    return apiClient.getApiService().getRouterInfo()
}
