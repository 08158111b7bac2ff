/*
 * Builds the domain Router from local router info plus a telemetry resource, which supplies both
 * the telemetry and the router's status. Hardware fields fall back to fixed labels, SIM details
 * come from the telemetry response, and the onboarded flag is copied from the login state.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterAddress
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterHardwareInfo
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterMetaData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.TelecomInfo
import com.meldalio.tworld.twcoreinterface.data.Resource

fun LocalRouterInfoResponse.toRouter(
    networkInformation: Resource<*>,
    isLoggedIn: Boolean
): Router {
    val name = this.gateway?.name ?: "Gateway"
    // The resource data is cast to the telemetry response type, so it must hold that type or null.
    val networkResponse = networkInformation.data as NetworkTelemetryResponse?
    val networkTelemetry = networkResponse?.mapNetworkTelemetry()
    // Status is UNKNOWN when the resource has no data; otherwise RSRP decides, preferring 4G over
    // 5G: no value gives OFFLINE, -110 or lower (say -115) gives ONLINE_POOR_CONNECTION, and -100
    // gives OK.
    val status = when {
        networkInformation.hasData() -> {
            val filteredRSRPValue =
                networkTelemetry?.telemetry4G?.rsrp ?: networkTelemetry?.telemetry5G?.rsrp
            when {
                filteredRSRPValue == null -> RouterStatus.OFFLINE
                filteredRSRPValue <= -110 -> RouterStatus.ONLINE_POOR_CONNECTION
                else -> RouterStatus.OK
            }
        }

        else -> RouterStatus.UNKNOWN
    }
    val routerInfo = RouterHardwareInfo(
        manufacturer = gateway?.manufacturer ?: "Unknown",
        modelName = gateway?.model ?: "Unknown",
        serialNumber = gateway?.serial ?: "Unknown"
    )
    // TelecomInfo is null when there is no telemetry response, but it is present with null fields
    // when the response lacks SIM info.
    val telecomInfo = networkResponse?.let {
        TelecomInfo(
            msisdn = it.simInfo?.msisdn,
            imei = it.simInfo?.imei,
            imsi = it.simInfo?.imsi,
            iccid = it.simInfo?.iccId
        )
    }
    // isOnboarded reflects the state passed in, not the telemetry status.
    val metdaData = RouterMetaData(
        swVersion = gateway?.softwareVersion,
        upTime = time?.upTime?.toString(),
        timeZone = time?.localTimeZone,
        localTime = time?.localTime,
        isOnboarded = isLoggedIn
    )
    val networkInfo = RouterAddress(
        ipAddress = "192.168.12.1",
        macAddress = gateway?.macId
    )
    return Router(
        name = name,
        routerStatus = status,
        routerHardwareInfo = routerInfo,
        telecomInfo = telecomInfo,
        telemetry = networkTelemetry,
        routerMetaData = metdaData,
        routerAddress = networkInfo
    )
}
