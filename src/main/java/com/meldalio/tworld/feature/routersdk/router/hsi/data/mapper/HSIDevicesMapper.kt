/*
 * Builds domain Device objects from router client records, then enriches a device list with
 * schedules and the name of the mesh node each device is attached to. toDevice finds the client's
 * disablement schedule by MAC, decides whether the device is blocked right now, and chooses a
 * display name and connection medium. mapDevices runs over devices that are already built,
 * replacing each schedule with either the device's own or one looked up by MAC, and resolving the
 * node name from mesh data or the router's serial.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper

import com.meldalio.tworld.feature.routersdk.R
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.Client
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.InternetDisablementSchedule
import com.meldalio.tworld.routersdkinterface.domain.model.Address
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionInfo
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionMedium
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.time.DayOfWeek
import java.util.Date

fun Client.toDevice(
    schedule: Boolean?,
    inDisablingSchedules: List<InternetDisablementSchedule>?,
    currentDayPair: Pair<Date?, DayOfWeek>?
): Device {
    // MACs compare case-insensitively, so aa:bb matches AA:BB, and the first match wins; two null
    // MACs also compare equal.
    val deviceSchedule = inDisablingSchedules?.firstOrNull {
        mac.equals(it.mac, ignoreCase = true)
    }?.toSchedule()

    var trulySchedule = false
    if (currentDayPair != null) {
        val currentTime = currentDayPair.first
        val currentDay = currentDayPair.second

        // Keeps only today's timelines that have both a start and an end time; a timeline with a
        // null day list never matches.
        val activeSlots = deviceSchedule?.timelines
            ?.filter { timeline -> timeline.daysOfWeek.orEmpty().contains(currentDay) }
            ?.filter { it.startTime != null && it.endTime != null }

        if (!activeSlots.isNullOrEmpty()) {
            // Set to true only if the current time falls within one of today's slots.
            val isBlocked = activeSlots.any { timeline ->
                DateTimeUtils.isWithinTimeRange(
                    start = timeline.startTime!!,
                    end = timeline.endTime!!,
                    relativeTime = currentTime!!
                )
            }
            if (isBlocked) {
                trulySchedule = true
            }
        }
    }

    var name = "Device"
    if (!this.name.isNullOrBlank()) {
        name = this.name.orEmpty()
    } else if (!this.mac.isNullOrBlank()) {
        name = this.mac.orEmpty()
    }

    val address = Address(
        ip = ipv4,
        mac = mac
    )

    // A null schedule argument marks the device as Ethernet, and any non-null value, true or
    // false, marks it as Wi-Fi.
    val connectionMedium = if (schedule == null) ConnectionMedium.ETHERNET else ConnectionMedium.WIFI
    // The device counts as blocked only when its schedule is enabled and the current time falls
    // inside one of today's slots, so an enabled schedule outside its slots leaves the device
    // unblocked.
    val connectionInfo = ConnectionInfo(
        isConnected = connected == true,
        connectionMedium = connectionMedium,
        signalStrength = signal,
        isBlockedDueToActiveSchedule = deviceSchedule?.isEnabled == true && trulySchedule
    )

    return Device(
        name = name,
        address = address,
        connectionInfo = connectionInfo,
        schedule = deviceSchedule
    )

}

fun mapDevices(
    devices: List<Device>,
    useDeviceSchedule: Boolean,
    schedules: List<Schedule>?,
    meshDevices: List<MeshUIData>?,
    router: Router?,
    languageService: LanguageService
): Resource.Success<List<Device>> {
    val mappedDevices = mutableListOf<Device>()
    val meshUIData = meshDevices?.associateBy { it.serialNumber }

    // When useDeviceSchedule is true, the device keeps its own schedule; otherwise it takes the
    // first schedule whose macId matches its MAC ignoring case, or null if there is no match or
    // schedules is null.
    devices.forEach { device ->
        val deviceSchedule = when {
            useDeviceSchedule -> device.schedule
            schedules != null -> schedules.firstOrNull { schedule ->
                schedule?.macId?.equals(device.address?.mac, true) == true
            }

            else -> null
        }

        val connectedMeshSerialNumber = device.connectionInfo?.connectedMeshSerialNumber
        val nodeName = when {
            meshUIData?.containsKey(connectedMeshSerialNumber) == true -> {
                val name = meshUIData[connectedMeshSerialNumber]?.name
                if (name.isNullOrEmpty()) {
                    languageService.getFormattedString(R.string.mesh_node)
                } else {
                    name
                }
            }

            // This also matches when both serials are null, because nullable String.equals treats
            // two nulls as equal.
            router?.routerHardwareInfo?.serialNumber.equals(connectedMeshSerialNumber) -> languageService.getFormattedString(R.string.main_node)
            else -> null
        }
        mappedDevices += device.copy(schedule = deviceSchedule, connectedToName = nodeName)
    }
    return Resource.Success(mappedDevices)
}
