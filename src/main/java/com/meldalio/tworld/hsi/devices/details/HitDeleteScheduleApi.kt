/*
 * Removes the timeline at a given position from the device's schedule on the router. It copies the
 * current schedule, or a disabled empty one, and drops the chosen timeline. If no timelines
 * remain, it disables the schedule. It then turns loading on and sends a DELETE operation carrying
 * the removed timeline. Success reloads the device data with a deletion snack bar, while failure
 * clears loading and shows an error.
 */
package com.meldalio.tworld.hsi.devices.details

import com.meldalio.tworld.hsi.devices.details.schedule.HSIDeviceScheduleSnackBarData
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun HSIDeviceDetailViewModel.hitDeleteScheduleApi(position: Int) {
    val schedule = state.value.device?.schedule
        ?: Schedule(
            macId = state.value.device?.address?.mac,
            isEnabled = false,
            ban = false
        )

    val newSchedule = Schedule(
        macId = schedule.macId,
        isEnabled = schedule.isEnabled,
        ban = schedule.ban,
        timelines = schedule.timelines?.toMutableList(),
        timelineRuleID = schedule.timelineRuleID
    )

    // Nothing happens, not even loading, when the schedule has no timeline list.
    val timelines = newSchedule.timelines ?: return

    // Out-of-range positions are ignored, so with three timelines only positions 0 to 2 pass.
    if (position < 0 || position > timelines.size - 1) return

    val removedTimeline = timelines[position]
    // Removal works by equality: the first timeline equal to the selected one is left out of a new
    // list.
    val newList = timelines - removedTimeline
    val remainingSchedule = newSchedule.copy(timelines = newList)

    updateState { DeleteScheduleStartLoading(it) }

    var scheduleToApply = remainingSchedule

    // Without any timeline left the schedule is switched off
    if (remainingSchedule.timelines.isNullOrEmpty()) {
        scheduleToApply = remainingSchedule.copy(isEnabled = false)
    }

    // The router gets both the shortened schedule and the removed timeline, marked as DELETE.
    val results = routerCommunicationManager.applyTimelineOperation(
        routerId = userRouterDataHolder.routerId(),
        device = state.value.device ?: Device("Device"),
        schedule = scheduleToApply,
        timeline = removedTimeline,
        operation = TimelineOperation.DELETE
    )

    when (results) {
        is Resource.Success -> {
            trackAnalyticsEvent(
                "Schedule Deleted",
                "Screen",
                "Device Detail-Schedule Deleted",
                "Device Details",
                mapOf("description" to "Toast")
            )

            loadDeviceData(HSIDeviceScheduleSnackBarData(
                message = languageService.getFormattedString(R.string.hsi_schedule_deleted),
                leftIconRes = R.drawable.ic_delete_snackbar,
                leftIconType = 1
            ))
        }

        else -> {
            updateState { DeleteScheduleStopLoading(it) }

            showSnackBar(
                languageService.getFormattedString(R.string.hsi_schedule_failed_delete)
            )
        }
    }
}
