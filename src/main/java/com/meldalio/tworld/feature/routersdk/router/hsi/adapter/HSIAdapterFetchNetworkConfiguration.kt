/*
 * Returns the access point configuration straight from the API service, without wrapping it in a
 * Resource.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf.NetworkConfiguration

internal suspend fun HSIAdapter.fetchNetworkConfiguration(): NetworkConfiguration? {
    return apiClient.getApiService().getApConfiguration()
}
