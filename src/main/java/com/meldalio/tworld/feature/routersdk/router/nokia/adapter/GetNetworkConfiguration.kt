/*
 * Returns the API service's network configuration result directly, nullable and without Resource
 * wrapping.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf.NetworkConfiguration

internal suspend fun NokiaAdapter.getNetworkConfiguration(): NetworkConfiguration? {
    return apiClient.getApiService()
        .getNetworkConfiguration(
        )
}
