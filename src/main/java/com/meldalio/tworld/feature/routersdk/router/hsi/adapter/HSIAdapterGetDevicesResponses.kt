/*
 * Fetches network telemetry by running the raw API call inside checkLocalConnection, so callers
 * get a Resource instead of a bare response.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun HSIAdapter.getDevicesResponses(): Resource<NetworkTelemetryResponse> {
    return checkLocalConnection {
        networkTelemetryCall()
    }
}
