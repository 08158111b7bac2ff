/*
 * Builds the device list by fetching client telemetry, internet-disablement schedules and router
 * info at the same time, then turning each client into a Device. The router result only supplies
 * the time zone used to judge schedules. The call fails only when neither telemetry nor schedules
 * returned data, and devices are appended band by band into one list.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper.toDevice
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry.NetworkTelemetryResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.GetInternetDisablementSchedulesResponse
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * All three requests run as children of the given scope, and awaitAll rethrows the first failure
 * among them. isHardRefresh is passed only to the router request.
 */
internal suspend fun HSIAdapter.fetchDevices(
    scope: CoroutineScope,
    isHardRefresh: Boolean,
): Resource<List<Device>> {
    // Results keep the launch order: telemetry, schedules, router.
    val results = listOf(
        scope.async { getDevicesResponses() },
        scope.async { getDevicesResponsesSchedules() },
        scope.async { getDevicesResponsesRouter(isHardRefresh = isHardRefresh) },
    ).awaitAll()

    val deviceListResult = (results.getOrNull(0) as Resource<NetworkTelemetryResponse?>)
    val devicesSchedulesResult = (results.getOrNull(1) as Resource<GetInternetDisablementSchedulesResponse?>)
    // The router result is cast leniently, so a missing or non-Router payload leaves timeZone
    // null, and null is then passed on as the offset.
    val routerRequestResult = (results[2] as? Resource<*>)
    val routerRequest = routerRequestResult?.data as Router?
    val timeZone: String? = routerRequest?.routerMetaData?.timeZone

    // Example: if telemetry failed but schedules returned data, this check passes and the call
    // ends with an empty Success because there are no clients.
    val hasFetchData = deviceListResult.hasData() || devicesSchedulesResult.hasData()
    if (hasFetchData.not()) return Resource.Error(message = "Unable to fetch devices data!")

    val deviceInfoList = deviceListResult.data as NetworkTelemetryResponse?
    val devicesSchedulesData = devicesSchedulesResult.data as GetInternetDisablementSchedulesResponse?

    val internetDisablementSchedules = devicesSchedulesData?.schedules
    val devicesData = deviceInfoList?.client
    val devices = if (devicesData != null) {
        val collectedDevices = mutableListOf<Device>()
        // Computed once, so every client is judged against the same current time and weekday, in
        // the router's time zone when it is known.
        val timeAndDayOfWeek =
            DateTimeUtils.getTimeAndDayOfWeek(offset = timeZone)
        // Output order is 5 GHz clients, then 2.4 GHz, then Ethernet, with schedule set to true,
        // false and null in turn. A null band list is skipped.
        devicesData.clients05?.let { devices05 ->
            val mappedDevices05 = devices05.map {
                it.toDevice(
                    schedule = true,
                    inDisablingSchedules = internetDisablementSchedules,
                    currentDayPair = timeAndDayOfWeek,
                )
            }
            collectedDevices.addAll(mappedDevices05)
        }
        devicesData.clients24?.let { devices24 ->
            val mappedDevices24 = devices24.map {
                it.toDevice(
                    schedule = false,
                    inDisablingSchedules = internetDisablementSchedules,
                    currentDayPair = timeAndDayOfWeek,
                )
            }
            collectedDevices.addAll(mappedDevices24)
        }
        devicesData.clientsEthernet?.let { devicesEthernet ->
            val mappedDevicesEthernet = devicesEthernet.map {
                it.toDevice(
                    schedule = null,
                    inDisablingSchedules = internetDisablementSchedules,
                    currentDayPair = timeAndDayOfWeek,
                )
            }
            collectedDevices.addAll(mappedDevicesEthernet)
        }
        collectedDevices
    } else emptyList()

    return Resource.Success(data = devices)
}
