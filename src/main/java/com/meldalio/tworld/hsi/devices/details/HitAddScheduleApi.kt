/*
 * Adds one timeline to the device's schedule on the router and refreshes the screen. It starts
 * from the current schedule, or from a disabled empty one. It appends the new timeline and may
 * adjust the schedule for next-day handling. It then turns loading on and sends an ADD operation.
 * Success reloads the device data with a confirmation snack bar, and any other result clears
 * loading and shows a failure message.
 */
package com.meldalio.tworld.hsi.devices.details

import com.meldalio.tworld.hsi.devices.details.schedule.HSIDeviceScheduleSnackBarData
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.domain.model.handleNextDayTimeline
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun HSIDeviceDetailViewModel.hitAddScheduleApi(timeLine: Timeline) {
    // Without a device schedule, a disabled, unbanned one keyed by the device MAC is used, and
    // that MAC may itself be null.
    val schedule = state.value.device?.schedule ?: Schedule(
        macId = state.value.device?.address?.mac,
        isEnabled = false,
        ban = false
    )

    val timelines = schedule.timelines?.toMutableList()
    // A schedule without any timeline gets enabled by adding its first one
    val newTimelines = Schedule(
        macId = schedule.macId,
        isEnabled = if (schedule.timelines.isNullOrEmpty()) true else schedule.isEnabled,
        ban = schedule.ban,
        timelines = timelines,
        timelineRuleID = schedule.timelineRuleID
    )

    // Appending builds a new list, so two existing timelines give three. When there are no
    // timelines yet, the list holds only the new one.
    val updatedTimelines = newTimelines.timelines?.let { it + timeLine }
        ?: mutableListOf(timeLine)

    var newSchedule = newTimelines.copy(timelines = updatedTimelines)

    // The schedule is rewritten for next-day timelines only when the router data holder requires
    // it.
    if (userRouterDataHolder.isNextDayHandlingRequired())
        newSchedule = newSchedule.handleNextDayTimeline()

    updateState {
        it.copy(isLoading = true)
    }

    val result = routerCommunicationManager.applyTimelineOperation(
        routerId = userRouterDataHolder.routerId(),
        device = state.value.device ?: Device("Device"),
        schedule = newSchedule,
        timeline = timeLine,
        operation = TimelineOperation.ADD
    )

    when (result) {
        is Resource.Success -> {
            trackAnalyticsEvent(
                "Device Detail Schedule Added",
                "Screen",
                "Device Detail-Schedule Added",
                "Device Details",
                description = "Toast"
                )

            // Unlike the failure branch, this branch does not clear loading here; the reload
            // receives the success snack bar to show.
            loadDeviceData(
                HSIDeviceScheduleSnackBarData(
                message = languageService.getFormattedString(R.string.hsi_schedule_added),
                leftIconRes = R.drawable.ic_done,
                leftIconType = 0
            ))
        }

        else -> {
            updateState {
                it.copy(isLoading = false)
            }
            showSnackBar(
                languageService.getFormattedString(R.string.hsi_schedule_failed_add)
            )
        }
    }
}
