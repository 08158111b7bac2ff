/*
 * Returns the raw network telemetry straight from the API service, without wrapping it or checking
 * the connection.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse

internal suspend fun HSIAdapter.fetchNetworkTelemetryResponse(): NetworkTelemetryResponse? {
    return apiClient.getApiService().getNetworkTelemetry()
}
