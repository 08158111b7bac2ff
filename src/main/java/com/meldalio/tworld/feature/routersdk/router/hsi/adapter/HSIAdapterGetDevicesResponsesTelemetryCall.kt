/*
 * Requests network telemetry directly from the API service; getDevicesResponses wraps this call in
 * checkLocalConnection.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse

suspend fun HSIAdapter.networkTelemetryCall(): NetworkTelemetryResponse {
    return apiClient.getApiService().getNetworkTelemetry()
}
