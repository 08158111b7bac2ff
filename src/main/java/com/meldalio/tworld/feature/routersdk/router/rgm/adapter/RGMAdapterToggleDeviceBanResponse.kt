/*
 * Maps a domain Schedule onto the RGM schedule request and sends it for one device under this
 * adapter's chServiceId.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMSchedule
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMScheduleRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.BaseResponse

internal suspend fun RGMAdapter.toggleDeviceBanResponse(device: Device, schedule: Schedule): BaseResponse<Unit> {
    // A null rgmDeviceId becomes an empty string, so the request is still sent, with an empty
    // device id.
    val deviceId = device.rgmDeviceId.orEmpty()
    val scheduleRequest = RGMScheduleRequest(
        schedule = RGMSchedule(
            ban = schedule.ban,
            banRuleID = schedule.banRuleID
        )
    )
    return rgmApiClient.apiService.updateSchedule(chServiceId, deviceId, scheduleRequest)
}
