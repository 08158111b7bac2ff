/*
 * Converts the router's cell status response into domain telemetry, filling the 4G side from the
 * first LTE entry and the 5G side from the first 5G entry.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry.CellStatusResponse
import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry
import com.meldalio.tworld.routersdkinterface.domain.model.TelemetryInfo

fun CellStatusResponse?.toNetworkTelemetry(): NetworkTelemetry? {
    // A null response gives null rather than telemetry with every reading empty.
    if (this == null) return null
    // Only the first entry of each list is used; an empty or null list leaves all of that band's
    // fields null.
    val lteInfo = this.lteCellularInfo?.firstOrNull()
    val nsaInfo = this.fiveGCellularInfo?.firstOrNull()

    // cqi comes as text and becomes null when it isn't an integer, so "7" gives 7.
    return NetworkTelemetry(
        telemetry4G = TelemetryInfo(
            rssi = lteInfo?.rssi,
            rsrq = lteInfo?.rsrq,
            rsrp = lteInfo?.rsrp,
            sinr = lteInfo?.sinr,
            band = lteInfo?.band,
            cgi = lteInfo?.ecgi,
            cqi = lteInfo?.cqi?.toIntOrNull(),
            activeAntenna = null,
        ),
        telemetry5G = TelemetryInfo(
            rssi = nsaInfo?.rssi,
            rsrq = nsaInfo?.rsrq,
            rsrp = nsaInfo?.rsrp,
            sinr = nsaInfo?.sinr,
            band = nsaInfo?.band,
            cgi = nsaInfo?.ecgi,
            cqi = nsaInfo?.cqi?.toIntOrNull(),
            activeAntenna = null,
        )
    )
}
