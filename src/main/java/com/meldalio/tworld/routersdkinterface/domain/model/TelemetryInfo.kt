/*
 * Holds one set of radio signal readings; any field may be null when that reading is absent.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

data class TelemetryInfo(
    val rssi: Int?,
    val rsrq: Int?,
    val rsrp: Int?,
    val sinr: Double?,
    val band: String?,
    val cgi: String?,
    val cqi: Int?,
    val activeAntenna: String?
)
