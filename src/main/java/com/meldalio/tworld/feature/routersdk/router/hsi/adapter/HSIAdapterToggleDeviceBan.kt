package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun HSIAdapter.toggleDeviceBan(device: Device, schedule: Schedule, isBanned: Boolean): Resource<Unit> {
    // Only isBanned changes; every other field of the given schedule goes to updateSchedule
    // unchanged.
    val newSchedule = schedule.copy(isBanned = isBanned)
    return updateSchedule(device, newSchedule)
}
