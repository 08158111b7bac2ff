/*
 * Reads network telemetry through the local-connection check and maps it to the domain
 * NetworkTelemetry. It succeeds only when the response holds cellular info.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper.mapNetworkTelemetry
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry
import com.meldalio.tworld.twcoreinterface.data.Resource

@Suppress("ReturnCount")
internal suspend fun HSIAdapter.getNetworkTelemetryResource(): Resource<NetworkTelemetry> {
    val networkTelemetryResponse = checkLocalConnection {
        fetchNetworkTelemetryResponse()
    }
    if (networkTelemetryResponse.hasData()) {
        val networkTelemetryData = networkTelemetryResponse.data as NetworkTelemetryResponse
        // Telemetry without cellular info is not mapped and falls through to the Error below.
        if (networkTelemetryData.cellularInfo != null) {
            val networkTelemetry = networkTelemetryData.mapNetworkTelemetry()!!
            return Resource.Success(networkTelemetry)
        }
    }
    // Every other case, including data that arrived without cellular info, returns an Error that
    // carries the message of the checked result.
    return Resource.Error(message = networkTelemetryResponse.message)
}
