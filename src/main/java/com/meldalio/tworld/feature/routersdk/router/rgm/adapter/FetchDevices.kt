/*
 * Builds the service's device list by requesting user devices and router info at the same time,
 * then mapping the devices with the router's time zone. A hard refresh first calls the cache
 * manager's device-details fetch and sends refreshTime 0 to the device endpoint; router info gets
 * the same flag. Only the device result decides between success and error, so a failed router
 * lookup just leaves the time zone null.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper.toDevices
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMGetUserDevicesResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcore.ext.fetchUserDeviceDetails
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun RGMAdapter.fetchDevices(isHardRefresh: Boolean): Resource<List<Device>> = coroutineScope {
    if (isHardRefresh) {
        cacheManager.fetchUserDeviceDetails(chServiceId)
    }
    // Devices and router info are requested in parallel; the router's time zone is needed for the mapping
    val responses = listOf(
        async {
            apiWrapperRGM {
                rgmApiClient.apiService.getUserDevices(
                    chServiceId = chServiceId,
                    refreshTime = if (isHardRefresh) 0 else null,
                    headerMap = HashMap()
                )
            }
        },
        async { getRouterInfo(isHardRefresh) }
    ).awaitAll()
    // awaitAll yields a list of Any? because the two async results have different types, so each
    // is cast back by its position in the list.
    val devicesResponse = responses[0] as? Resource<*>
    val routerResponse = responses[1] as? Resource<*>
    val routerInfo = routerResponse?.data as Router?
    val timeZone = routerInfo?.routerMetaData?.timeZone
    when (devicesResponse) {
        is Resource.Success -> {
            val devices = (devicesResponse.data as RGMGetUserDevicesResponse?)?.toDevices(timeZone)
            Resource.Success(devices)
        }

        is Resource.Error -> Resource.Error(statusCode = devicesResponse.statusCode)
        else -> Resource.Error()
    }
}
