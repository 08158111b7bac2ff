/*
 * Sends a device's schedule to the router API as a PATCH and turns the outcome into a
 * Resource<Unit>. The domain Schedule is copied and converted into the RGMSchedule and RGMTimeline
 * request models, and the call runs through apiWrapperRGM. On success the user-device details for
 * the same service are fetched again before Success(Unit) is returned. Otherwise only the error
 * message is passed on in Resource.Error.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIInterface
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMSchedule
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMScheduleRequest
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMTimeline
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcore.ext.fetchUserDeviceDetails
import com.meldalio.tworld.twcoreinterface.data.Resource
import java.util.Locale

internal suspend fun RGMAdapter.updateScheduleResource(
    device: Device,
    schedule: Schedule,
): Resource<Unit> {
    // The call made here is updateSchedule, which carries @Polled, so RGMRetryInterceptor may
    // repeat it on a 202 or 422 before this wrapper sees a result. Days of week are sent as their
    // toString() uppercased with Locale.ENGLISH, so a value printing as "mon" goes out as "MON"
    // whatever the device locale.
    val response = apiWrapperRGM {
        // The third and fourth fields of the schedule are cleared before it is mapped
        val requestSchedule = schedule.copy(schedule.component1(), schedule.component2(), null, null)
        (rgmApiClient.apiService as RGMAPIInterface)
            .updateSchedule(
                chServiceId = chServiceId,
                deviceId = device.rgmDeviceId ?: "",
                rgmSchedule = RGMScheduleRequest(
                    RGMSchedule(
                        ban = requestSchedule.ban,
                        banRuleID = requestSchedule.banRuleID,
                        isEnabled = requestSchedule.isEnabled,
                        timelineRuleID = requestSchedule.timelineRuleID,
                        timelines = requestSchedule.timelines?.map { tl ->
                            RGMTimeline(
                                daysOfWeek = tl.daysOfWeek?.map { it.toString().uppercase(Locale.ENGLISH) },
                                endTime = tl.endTime,
                                startTime = tl.startTime,
                            )
                        }
                    )
                )
            )
    }
    if (response is Resource.Success) {
        // The refetch runs only after a successful update, so the cached device details are
        // reloaded after the rule has changed; the update's own payload is not used.
        cacheManager.fetchUserDeviceDetails(chServiceId)
        return Resource.Success(Unit)
    } else {
        // Only the message is kept; any data in the failed Resource is dropped.
        return Resource.Error(response.message)
    }
}
