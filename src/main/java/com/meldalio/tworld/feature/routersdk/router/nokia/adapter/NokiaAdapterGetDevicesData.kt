/*
 * Builds the device list for a Nokia router by fetching connected-device info, parental-control
 * schedules and router metadata at the same time, then merging them for each device. Each device
 * is matched to its schedule by MAC address. The router's time zone decides whether that schedule
 * is blocking the device right now. Only the device-info call has to succeed; missing schedules or
 * metadata leave the schedule empty and the blocking flag false.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.routerInfoResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper.mapToSchedule
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NokiaParentalControlList
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.Address
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionInfo
import com.meldalio.tworld.routersdkinterface.domain.model.ConnectionMedium
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun NokiaAdapter.getDevicesData(): Resource<List<Device>> {
    return coroutineScope {

        // The three requests run in parallel inside coroutineScope, so an exception thrown in any
        // of them cancels the others and propagates out of this function.
        val localRouterInfoDeferred =
            async { apiWrapper { routerInfoResponse() } }
        val parentalControlDeferred =
            async { apiWrapper { apiClient.getParentalControl() } }


        val routerModelDeferred =
            async { getRouterInfo(true).data as Router? }

        val routerInfoRes = localRouterInfoDeferred.await()
        val parentalControlRes = parentalControlDeferred.await()

        val routerModelRes = routerModelDeferred.await()

        // The time zone stays null when router metadata is unavailable, and is passed to
        // DateTimeUtils as is.
        val timeZone = routerModelRes?.routerMetaData?.timeZone


        // Only the device-info result decides success; a failed schedule call just yields a null
        // list below, so no device gets a schedule.
        if (routerInfoRes.hasData()) {
            val localRouterInfoResponse: LocalRouterInfoResponse? = routerInfoRes.data as LocalRouterInfoResponse?

            val parentalControlList: List<NokiaParentalControlList>? =
                (parentalControlRes.data as GetInternetDisablementSchedulesResponse?)?.NokiaParentalControlList

            val deviceList: List<Device> = if (localRouterInfoResponse?.devices != null) {
                // Current time and day of week are taken once for all devices.
                val timeAndDayOfWeek = DateTimeUtils.getTimeAndDayOfWeek(timeZone)
                localRouterInfoResponse.devices!!.map {

                    val nokiaSchedule: Schedule? =
                        parentalControlList?.let { list -> mapToSchedule(it.mac, list) }

                    // True only if the current time is known, the device has a schedule, and some
                    // timeline lists today with both start and end set and the current time falls
                    // within that range; e.g. a timeline for today with a null endTime is filtered
                    // out, the list becomes empty, takeUnless gives null and the result is false.
                    val nokiaScheduleIsActive = timeAndDayOfWeek?.takeIf { pair -> pair.first != null }?.let {

                        nokiaSchedule?.timelines
                            ?.filter { dto ->
                                (dto.daysOfWeek ?: emptyList()).contains(it.second)
                            }
                            ?.filter { dto -> dto.startTime != null && dto.endTime != null }
                            ?.takeUnless { list -> list.isEmpty() }
                            ?.any { dto ->
                                DateTimeUtils.isWithinTimeRange(
                                    dto.startTime!!,
                                    dto.endTime!!,
                                    it.first!!
                                )
                            } == true
                    } ?: false

                    // Fixed flag: every device is reported as connected over Wi-Fi.
                    val isWireless: Boolean? = true

                    // A null or blank name falls back to the MAC, then to the literal "Device";
                    // e.g. name "" and mac "aa" gives "aa". Any connected value other than 1
                    // counts as disconnected.
                    Device(
                        name = if (it.name.isNullOrBlank()) it.mac.takeIf { mac -> !mac.isNullOrBlank() }
                            ?: "Device" else it.name.orEmpty(),
                        address = Address(it.ipv4, it.mac),
                        connectionInfo = ConnectionInfo(
                            isConnected = it.connected == 1,
                            connectedSSID = null,
                            connectionMedium = if (isWireless == null) ConnectionMedium.ETHERNET else ConnectionMedium.WIFI,
                            isBlockedDueToActiveSchedule = nokiaScheduleIsActive
                        ),
                        schedule = nokiaSchedule,
                    )
                }
            } else {
                emptyList()
            }

            Resource.Success(deviceList)
        } else {
            Resource.Error(message = "Unable to fetch devices data!")
        }
    }
}
