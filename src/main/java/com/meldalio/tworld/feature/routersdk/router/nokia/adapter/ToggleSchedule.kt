package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun NokiaAdapter.toggleSchedule(
    device: Device,
    schedule: Schedule,
    isEnabled: Boolean
): Resource<Unit> {
    // Create a modified schedule with the new enabled state
    val modifiedSchedule = schedule.copy(isEnabled = isEnabled)

    // The new state goes both into the copied schedule and into the operation type, which acts on
    // all of the device's schedules.
    return scheduleOperation(
        device = device,
        newSchedule = modifiedSchedule,
        operationType = if (isEnabled) TimelineOperation.ENABLE_ALL else TimelineOperation.DISABLE_ALL
    )
}
