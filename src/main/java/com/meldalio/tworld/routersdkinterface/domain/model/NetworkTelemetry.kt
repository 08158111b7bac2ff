/*
 * Holds two nullable TelemetryInfo readings, either of which may be missing.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

data class NetworkTelemetry(
        val telemetry4G: TelemetryInfo?, val telemetry5G: TelemetryInfo?
)
