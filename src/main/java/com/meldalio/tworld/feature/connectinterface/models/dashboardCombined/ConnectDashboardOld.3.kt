package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

/**
 * Pairs home gateway details with a module version. Every field is non-null, and numeric-looking
 * values such as coordinates, timestamps and offsets stay strings, so callers must parse them.
 */
data class ConnectDashboardOld(
    val homegateway: HgwDetails,
    val moduleVersion: String,
) {
    // Home gateway device details: all values as strings, plus a staleness flag.
    data class HgwDetails(
        val chServiceId: String,
        val iccid: String,
        val id: String,
        val imei: String,
        val imsi: String,
        val ipAddress: String,
        val lastConnectedTimeMS: String,
        val lastRefreshedAt: String,
        val latitude: String,
        val latitudeLongitudeSource: String,
        val longitude: String,
        val macAddress: String,
        val manufacturer: String,
        val modelName: String,
        val msisdn: String,
        val serialNumber: String,
        val softwareVersion: String,
        val stale: Boolean,
        val timeZone: String,
        val timeZoneOffsetSec: String,
        val upTime: String
    )
}
