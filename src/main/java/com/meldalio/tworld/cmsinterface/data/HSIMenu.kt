/*
 * Holds menu settings as one immutable value: flags, a local refresh time in unstated units, and
 * nested settings objects.
 */
package com.meldalio.tworld.cmsinterface.data

/**
 * Only enableAutoReconnectOnLocalDisconnection has a default (false), so constructor calls may
 * omit it; more, rgmRequests, fts and mesh can be null and need checks.
 */
data class HSIMenu(
    val allowRGM: Boolean,
    val localRefreshTime: Int,
    val networkDetails: NetworkDetails,
    val restartGatewayConfig: RestartGatewayConfig,
    val restartGateway: RestartGateway,
    val networkChange: NetworkChange,
    val enableHSITMOIDLoginFlow: Boolean,
    val overview: HSIOverview,
    val deviceDetails: DeviceDetails,
    val more: HSIMoreMenu?,
    val rgmRequests: RGMPollingRequests?,
    val fts: HSIFTSMenu?,
    val mesh: Mesh?,
    val enableAutoReconnectOnLocalDisconnection: Boolean = false
)
