/*
 * Converts a nullable telemetry response into the domain NetworkTelemetry, building one
 * TelemetryInfo from the 4G cell data and one from the 5G cell data using the same fields. A null
 * response or null cellular info yields null, while a missing 4G or 5G block still yields a
 * TelemetryInfo whose fields are all null.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse
import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfo

fun NetworkTelemetryResponse?.mapNetworkTelemetry(): NetworkTelemetry? {
    return this?.cellularInfo?.let { cellularInfo ->
        val telemetry4G = cellularInfo.cellData4g.let {
            // Only the first listed band is kept; an empty or null band list gives a null band.
            TelemetryInfo(
                rssi = it?.sector?.rssi,
                rsrq = it?.sector?.rsrq,
                rsrp = it?.sector?.rsrp,
                sinr = it?.sector?.sinr,
                band = it?.sector?.bands?.getOrNull(0),
                cgi = it?.ecgi,
                cqi = it?.cqi,
                activeAntenna = it?.sector?.antennaUsed
            )
        }
        val telemetry5G = cellularInfo.cellData5g.let {
            TelemetryInfo(
                rssi = it?.sector?.rssi,
                rsrq = it?.sector?.rsrq,
                rsrp = it?.sector?.rsrp,
                sinr = it?.sector?.sinr,
                band = it?.sector?.bands?.getOrNull(0),
                cgi = it?.ecgi,
                cqi = it?.cqi,
                activeAntenna = it?.sector?.antennaUsed
            )
        }
        NetworkTelemetry(
            telemetry4G = telemetry4G,
            telemetry5G = telemetry5G
        )
    }
}
