/*
 * Turns the cellular telemetry call into a NetworkTelemetry resource: a response with data is
 * mapped, and any other response becomes an error.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper.toNetworkTelemetry
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry.RGMGetCellularTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun RGMAdapter.fetchNetworkTelemetry(isHardRefresh: Boolean): Resource<NetworkTelemetry> {
    // apiWrapperRGM yields a Resource, which is checked below with hasData.
    val telemetryResponse = apiWrapperRGM { fetchCellularTelemetryResponse(isHardRefresh) }
    return if (telemetryResponse.hasData()) {
        Resource.Success(
            data = (telemetryResponse.data as RGMGetCellularTelemetryResponse).toNetworkTelemetry()
        )
    } else {
        // A Success without data also lands here and becomes an error with only its message, while
        // a real Error keeps its status code too.
        when (telemetryResponse) {
            is Resource.Error -> {
                Resource.Error(
                    message = telemetryResponse.message,
                    statusCode = telemetryResponse.statusCode
                )
            }
            else -> {
                Resource.Error(message = telemetryResponse.message)
            }
        }
    }
}
