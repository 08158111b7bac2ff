/*
 * Turns a cellular telemetry response into the domain NetworkTelemetry. The 4G slot is the first
 * band whose frequency reads LTE, and the 5G slot is the first band that reads 5G, with case
 * ignored in both matches. Each chosen band is then copied field by field into a TelemetryInfo,
 * and its snr value fills sinr.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper

import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry.CellularBand
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry.RGMGetCellularTelemetryResponse
import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfo

fun RGMGetCellularTelemetryResponse.toNetworkTelemetry(): NetworkTelemetry {
    val lteBand = cellularTelemetry?.cellularBands?.firstOrNull {
        it?.frequency.equals("LTE", ignoreCase = true)
    }
    val nrBand = cellularTelemetry?.cellularBands?.firstOrNull {
        it?.frequency.equals("5G", ignoreCase = true)
    }

    // A band that is not found, a null band list or null telemetry leaves that slot null and does
    // not fail.
    return NetworkTelemetry(
        telemetry4G = lteBand?.toTelemetryInfo(),
        telemetry5G = nrBand?.toTelemetryInfo(),
    )
}

/**
 * The band takes only the first entry of bands. A null or empty list gives null.
 */
fun CellularBand.toTelemetryInfo(): TelemetryInfo {
    return TelemetryInfo(
        rssi = rssi,
        rsrq = rsrq,
        rsrp = rsrp,
        sinr = snr,
        band = bands?.getOrNull(0),
        cgi = cgi,
        cqi = cqi,
        activeAntenna = antennaUsed,
    )
}
