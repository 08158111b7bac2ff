/*
 * Builds the domain Router from the gateway info response, together with the result of the
 * separate cellular telemetry request and the remote agent status. The telemetry result decides
 * the router status and also supplies the telemetry block. Hardware, telecom, metadata and address
 * fields are copied from hgwDetails. When hgwDetails is missing, the name and hardware fields get
 * placeholder text and the other fields get null or default values.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper

import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.telemetry.RGMGetCellularTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMRouterInfoResponse
import com.meldalio.tworld.routersdkinterface.domain.model.router.RGAStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterAddress
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterHardwareInfo
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterMetaData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.TelecomInfo
import com.meldalio.tworld.twcoreinterface.data.Resource
import java.text.SimpleDateFormat
import java.util.Locale

fun RGMRouterInfoResponse.toRouter(
    rgmCellularTelemetryResource: Resource<*>,
    rgaStatus: RGAStatus?,
): Router {

    val routerName = this.hgwDetails?.manufacturer ?: "Gateway"

    // 417 (Expectation Failed) marks the router as unreachable
    val routerStatus = if (rgmCellularTelemetryResource is Resource.Error &&
        rgmCellularTelemetryResource.statusCode == 417
    ) {
        RouterStatus.OFFLINE
    } else if (rgmCellularTelemetryResource.hasData()) {

        // The signal reading is the 4G rsrp, and the 5G rsrp is used only when the 4G slot or its
        // rsrp is missing.
        val rsrp = (rgmCellularTelemetryResource.data as RGMGetCellularTelemetryResponse?)
            ?.toNetworkTelemetry()
            ?.let {
                it.telemetry4G?.rsrp ?: it.telemetry5G?.rsrp
            }
        when {
            // An agent that is not communicating, or a missing rsrp, means offline. An rsrp of
            // -110 or lower, such as -115, counts as poor, while -100 is OK.
            rgaStatus == RGAStatus.NOT_COMMUNICATING -> RouterStatus.OFFLINE
            rsrp == null -> RouterStatus.OFFLINE
            rsrp <= -110 -> RouterStatus.ONLINE_POOR_CONNECTION
            else -> RouterStatus.OK
        }
    } else {
        // Any other result that is not a 417 error and has no data gives UNKNOWN.
        RouterStatus.UNKNOWN
    }

    val routerHardwareInfo = RouterHardwareInfo(
        manufacturer = this.hgwDetails?.manufacturer ?: "Unknown",
        modelName = this.hgwDetails?.modelName ?: "Unknown",
        serialNumber = this.hgwDetails?.serialNumber
            ?: "Unknown",
    )

    // The cast expects the resource data to be a telemetry response, and null data gives null
    // telemetry.
    val networkTelemetry = (rgmCellularTelemetryResource.data
        as RGMGetCellularTelemetryResponse?)?.toNetworkTelemetry()

    val telecomInfo = TelecomInfo(
        msisdn = this.hgwDetails?.msisdn,
        imei = this.hgwDetails?.imei,
        imsi = this.hgwDetails?.imsi,
        iccid = this.hgwDetails?.iccid,
    )

    val routerMetaData = RouterMetaData(
        swVersion = this.hgwDetails?.softwareVersion,
        upTime = this.hgwDetails?.upTime,
        lastRefreshedAt = this.hgwDetails?.lastRefreshedAt,
        isStale = this.hgwDetails?.isStale ?: false,
        timeZone = this.hgwDetails?.timeZone,
        localTime = if (!this.hgwDetails?.gatewayTime.isNullOrEmpty()) {
            // gatewayTime must follow this pattern with English day and month names. Text that
            // does not match makes parse throw and fails the whole mapping, while empty or null
            // text gives 0.
            val sdf = SimpleDateFormat(
                "EEE, MMM dd, yyyy HH:mm:ss",
                Locale.US
            )
            val date = this.hgwDetails?.gatewayTime?.let { sdf.parse(it) }
            date?.time
        } else {
            0L
        },
        latitude = this.hgwDetails?.latitude,
        longitude = this.hgwDetails?.longitude,
    )

    val routerAddress = RouterAddress(
        ipAddress = this.hgwDetails?.ipAddress,
        macAddress = this.hgwDetails?.macAddress,
    )

    return Router(
        name = routerName,
        routerStatus = routerStatus,
        routerHardwareInfo = routerHardwareInfo,
        telecomInfo = telecomInfo,
        telemetry = networkTelemetry,
        routerMetaData = routerMetaData,
        routerAddress = routerAddress,
    )
}
