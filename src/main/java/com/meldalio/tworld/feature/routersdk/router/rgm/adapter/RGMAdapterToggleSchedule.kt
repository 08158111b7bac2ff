/*
 * Turns a schedule on or off by copying it with the new isEnabled value and passing the copy to
 * updateScheduleResource.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun RGMAdapter.toggleScheduleResult(device: Device, schedule: Schedule, isEnabled: Boolean): Resource<Unit> {
    // copy leaves the caller's schedule unchanged.
    val updatedSchedule = schedule.copy(isEnabled = isEnabled)
    return updateScheduleResource(device, updatedSchedule)
}
