/*
 * Sets or clears a device's ban through the schedule endpoint. On success it refreshes the cached
 * user device details, so later reads see the change.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcore.ext.fetchUserDeviceDetails
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun RGMAdapter.toggleDeviceBanResult(device: Device, isBanned: Boolean, schedule: Schedule): Resource<Unit> {
    return apiWrapperRGM {
        // Only the ban flag and the banRuleID of the given schedule are carried over; every other
        // Schedule field takes its constructor default.
        val reqSchedule = Schedule(ban = isBanned, banRuleID = schedule.banRuleID)
        toggleDeviceBanResponse(device, reqSchedule)
    }.let {
        if (it is Resource.Success) {
            // The refresh runs only after a Success, and its return value is not used.
            cacheManager.fetchUserDeviceDetails(chServiceId)
            // Success with empty data.
            Resource.Success(data = Unit)
        } else {
            Resource.Error(it.message)
        }
    }
}
