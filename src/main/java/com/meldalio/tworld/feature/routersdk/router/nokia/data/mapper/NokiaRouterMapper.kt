/*
 * Builds a domain Router from the gateway's local info response, together with cell status and SIM
 * status resources, a time zone and a sync timestamp. The cell telemetry's signal strength sets
 * the router status, and the first gateway entry supplies the name, hardware info and metadata.
 * The sync timestamp is parsed into epoch milliseconds. Telecom info is built only when the SIM
 * resource carries data.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry.CellStatusResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry.SimStatusResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterAddress
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterHardwareInfo
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterMetaData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.TelecomInfo
import com.meldalio.tworld.twcoreinterface.data.Resource
import timber.log.Timber
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun LocalRouterInfoResponse.mapToRouter(
    cellStatusResource: Resource<*>,
    simStatusResource: Resource<*>,
    isMobile: Boolean,
    timeZone: String?,
    lastSyncTime: String?,
): Router {
    // A status is derived only when the cell resource has data; otherwise the result is UNKNOWN.
    val status = if (cellStatusResource.hasData()) {
        // The 4G RSRP is preferred. The 5G value is used only when the 4G telemetry or its rsrp is
        // null.
        val rsrp = (cellStatusResource.data as CellStatusResponse?).toNetworkTelemetry()?.telemetry4G?.rsrp
            ?: (cellStatusResource.data as CellStatusResponse?).toNetworkTelemetry()?.telemetry5G?.rsrp
        when {
            // A response with no RSRP for either radio counts as OFFLINE, even though cell data
            // exists.
            rsrp == null -> RouterStatus.OFFLINE
            // The boundary is inclusive: -110 maps to poor connection and -109 maps to OK.
            rsrp <= -110 -> RouterStatus.ONLINE_POOR_CONNECTION
            else -> RouterStatus.OK
        }
    } else {
        RouterStatus.UNKNOWN
    }
    // Fields come from the first gateway entry and fall back to "Unknown" when the list or the
    // field is null.
    val hardwareInfo = RouterHardwareInfo(
        manufacturer = "nokia",
        modelName = gateway?.get(0)?.productClass ?: "Unknown",
        serialNumber = gateway?.get(0)?.serial ?: "Unknown"
    )

    // The sync time is only resolved when both the timestamp and its time zone are known
    val controllerLastSyncTime: Long? = if (!lastSyncTime.isNullOrEmpty() && !timeZone.isNullOrEmpty()) {
        try {
            val formatter: DateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
            formatter.timeZone = TimeZone.getTimeZone(timeZone)
            val syncTimeIn24Format: Date? = formatter.parse(lastSyncTime)
            // timeInMillis is epoch based, so the calendar's zone does not change the returned
            // value.
            val syncTime = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
            if (syncTimeIn24Format != null) {
                syncTime.time = syncTimeIn24Format
            }
            syncTime.timeInMillis
        } catch (e: Exception) {
            // The tag applies only to the next log call.
            Timber.tag("exception")
            Timber.e(e.message.toString())
            null
        }
    } else null

    // SIM fields come from the first simInfo entry. Uptime is passed on as a string.
    return Router(
        name = gateway?.get(0)?.friendlyName ?: "Gateway",
        routerStatus = status,
        routerHardwareInfo = hardwareInfo,
        telecomInfo = (simStatusResource.data as SimStatusResponse?)?.let { simStatusResponse ->
            TelecomInfo(
                msisdn = simStatusResponse.simInfo?.get(0)?.msisdn,
                imei = simStatusResponse.simInfo?.get(0)?.imei,
                imsi = simStatusResponse.simInfo?.get(0)?.imsi,
                iccid = simStatusResponse.simInfo?.get(0)?.iccId,
            )
        },
        telemetry = (cellStatusResource.data as CellStatusResponse?).toNetworkTelemetry(),
        routerMetaData = RouterMetaData(
            gateway?.get(0)?.softwareVersion,
            gateway?.get(0)?.upTime?.toString(),
            null,
            false,
            timeZone,
            controllerLastSyncTime,
            isMobile,
        ),
        routerAddress = RouterAddress("192.168.12.1"),
    )
}
