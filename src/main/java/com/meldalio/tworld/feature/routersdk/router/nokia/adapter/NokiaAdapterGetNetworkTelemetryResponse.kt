/*
 * Returns the cell status straight from the API service, without the apiWrapper used by the
 * device-data calls.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry.CellStatusResponse

internal suspend fun NokiaAdapter.getNetworkTelemetryResponse(): CellStatusResponse? {
    return apiClient.getApiService().getCellStatus()
}
