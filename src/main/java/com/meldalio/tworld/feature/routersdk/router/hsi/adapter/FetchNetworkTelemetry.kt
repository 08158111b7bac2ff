/*
 * Fetches network telemetry from the router through the shared local-connection check.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * The request lambda goes to checkLocalConnection, and its Resource is returned as is.
 */
internal suspend fun HSIAdapter.fetchNetworkTelemetry(): Resource<NetworkTelemetryResponse> =
    checkLocalConnection { apiClient.getApiService().getNetworkTelemetry() }
