package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun HSIAdapter.toggleSchedule(device: Device, schedule: Schedule, isEnabled: Boolean): Resource<Unit> {
    // Only isEnabled changes; every other field of the given schedule goes to updateSchedule
    // unchanged.
    val newSchedule = schedule.copy(isEnabled = isEnabled)
    return updateSchedule(device, newSchedule)
}
