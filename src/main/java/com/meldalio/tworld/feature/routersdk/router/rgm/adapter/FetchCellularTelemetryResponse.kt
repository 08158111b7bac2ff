/*
 * Requests the service's cellular telemetry, sending refreshTime 0 on a hard refresh and null
 * otherwise.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

internal suspend fun RGMAdapter.fetchCellularTelemetryResponse(isHardRefresh: Boolean) =
    rgmApiClient.apiService.getCellularTelemetry(
        chServiceId = chServiceId,
        refreshTime = if (isHardRefresh) 0 else null
    )
