/*
 * Bundles a router's name, status, hardware and metadata with nullable telecom, telemetry and
 * address parts into one value.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry

data class Router(
    val name: String,
    val routerStatus: RouterStatus,
    val routerHardwareInfo: RouterHardwareInfo,
    val telecomInfo : TelecomInfo?,
    val telemetry: NetworkTelemetry?,
    val routerMetaData: RouterMetaData,
    val routerAddress: RouterAddress?
)
