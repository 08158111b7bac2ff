/*
 * Lists the metrics a telemetry row can be tagged with, one for each TelemetryInfo field.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

enum class TelemetryInfoType{
    RSSI,
    RSRQ,
    RSRP,
    SINR,
    BAND,
    CGI,
    CQI,
    ACTIVE_ANTENNA
}
