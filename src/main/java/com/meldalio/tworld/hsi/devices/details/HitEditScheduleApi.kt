/*
 * Replaces one timeline in the current device's schedule and asks the router to apply it as a
 * MODIFY operation. It builds a working schedule from the device's schedule, or from a disabled,
 * unbanned one keyed by the device MAC if there is none. It swaps the new timeline in at pos and
 * applies next-day handling when the router data holder requires it. It then puts the state into
 * loading and calls applyTimelineOperation. Success reloads the device data with a confirmation
 * snackbar, and failure stops loading and shows an error snackbar.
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

internal suspend fun HSIDeviceDetailViewModel.hitEditScheduleApi(timeLine: Timeline, pos: Int) {
    val currentSchedule =
        state.value.device?.schedule ?: Schedule(
            macId = state.value.device?.address?.mac,
            isEnabled = false,
            ban = false
        )
    // The timelines are copied into a new list, so replacing an entry below leaves the list held
    // in state untouched.
    var refSchedule = Schedule(
        macId = currentSchedule.macId,
        isEnabled = currentSchedule.isEnabled,
        ban = currentSchedule.ban,
        timelines = currentSchedule.timelines?.toList(),
        timelineRuleID = currentSchedule.timelineRuleID
    )
    val timelines = refSchedule.timelines ?: return
    // Nothing to edit when the position lies outside the current timeline list
    if (pos < 0 || pos > timelines.size - 1) return

    val updatedListAtSpecificIndex = timelines.toMutableList()
    updatedListAtSpecificIndex[pos] = timeLine
    refSchedule = refSchedule.copy(timelines = updatedListAtSpecificIndex)

    // Next-day handling runs after the replacement, so it sees the edited timeline.
    if (userRouterDataHolder.isNextDayHandlingRequired()) {
        refSchedule = refSchedule.handleNextDayTimeline()
    }
    updateState { EditScheduleStartLoading(it) }

    // If the state holds no device, a placeholder Device named "Device" is sent.
    val resource = routerCommunicationManager.applyTimelineOperation(
        routerId = userRouterDataHolder.routerId(),
        device = state.value.device ?: Device("Device"),
        schedule = refSchedule,
        timeline = timeLine,
        operation = TimelineOperation.MODIFY
    )

    // Any resource other than Success takes the failure branch.
    if (resource is Resource.Success) {
        loadDeviceData(
            HSIDeviceScheduleSnackBarData(
                message = languageService.getFormattedString(R.string.device_info_on_off_scheduler_modify_text),
                leftIconRes = R.drawable.ic_success,
                leftIconType = 0
            )
        )
    } else {
        updateState { EditScheduleStopLoading(it) }
        showSnackBar(languageService.getFormattedString(R.string.device_info_on_off_scheduler_modify_failure_text))
    }
}
