/*
 * Rebuilds the add/edit boundary screen state from the recurring schedule held in the view model's
 * vbData. Each weekday enum entry is checked against the schedule, and the value of each day that
 * has an entry is collected into the selected-days list. The start and end times are written
 * straight onto the incoming state object as days are visited, so the last scheduled day in entry
 * order decides them. The returned copy then takes silent mode from the interactor's check of the
 * same schedule, along with the detection config.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.toMutableStateList
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.VBActiveDays
import com.meldalio.tworld.connect.utils.TimeStamp

/**
 * Updates state based on selected places and other related data.
 *
 * @property model The view model providing necessary data for state updates.
 */
internal class GetSelectedPlacesUpdate(
    private val model: KwAddEditVirtualBoundaryNameViewModel
) : (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(
        state: KwAddEditVirtualBoundaryNameScreenState
    ): KwAddEditVirtualBoundaryNameScreenState {
        // If vbData, its detection config or its recurring schedule is null, the result is an
        // empty list: no day is selected and the selected times keep their previous values.
        val combinedDaysTimeMap =
            model.vbData?.edgeGeofenceDetectionConfig?.recurringSchedule?.let { schedule ->
                VBActiveDays.entries.mapNotNull { day ->
                    when (day) {
                        // All seven branches follow the same pattern: a null day entry makes the
                        // let return null, so mapNotNull drops that day.
                        VBActiveDays.SUNDAY ->
                            schedule.sunday?.let {
                                // This is overwritten by every later scheduled day, so only the
                                // last one visited survives.
                                state.selectedStartTime = "${it.startTime}"
                                // The end time is the start time shifted forward by the entry's
                                // duration in seconds, computed through TimeStamp on the string
                                // form of the start time.
                                state.selectedEndTime = TimeStamp
                                    .addSecondsToTime(it.duration, "${it.startTime}")
                                // The day's value, not the enum itself, is what ends up in the
                                // selected list.
                                day.value
                            }

                        VBActiveDays.MONDAY ->
                            schedule.monday?.let {
                                state.selectedStartTime = "${it.startTime}"
                                state.selectedEndTime = TimeStamp
                                    .addSecondsToTime(it.duration, "${it.startTime}")
                                day.value
                            }

                        VBActiveDays.TUESDAY ->
                            schedule.tuesday?.let {
                                state.selectedStartTime = "${it.startTime}"
                                state.selectedEndTime = TimeStamp
                                    .addSecondsToTime(it.duration, "${it.startTime}")
                                day.value
                            }

                        VBActiveDays.WEDNESDAY ->
                            schedule.wednesday?.let {
                                state.selectedStartTime = "${it.startTime}"
                                state.selectedEndTime = TimeStamp
                                    .addSecondsToTime(it.duration, "${it.startTime}")
                                day.value
                            }

                        VBActiveDays.THURSDAY ->
                            schedule.thursday?.let {
                                state.selectedStartTime = "${it.startTime}"
                                state.selectedEndTime = TimeStamp
                                    .addSecondsToTime(it.duration, "${it.startTime}")
                                day.value
                            }

                        VBActiveDays.FRIDAY ->
                            schedule.friday?.let {
                                state.selectedStartTime = "${it.startTime}"
                                state.selectedEndTime = TimeStamp
                                    .addSecondsToTime(it.duration, "${it.startTime}")
                                day.value
                            }

                        VBActiveDays.SATURDAY ->
                            schedule.saturday?.let {
                                state.selectedStartTime = "${it.startTime}"
                                state.selectedEndTime = TimeStamp
                                    .addSecondsToTime(it.duration, "${it.startTime}")
                                day.value
                            }
                    }
                }
            } ?: listOf()
        // Suppose only MONDAY and FRIDAY have entries. The list then holds both values in enum
        // entry order, and the times come from whichever of the two comes later in entry order.
        state.selectedWeekDaysList = combinedDaysTimeMap.toMutableStateList()
        // Silent mode is recomputed from the schedule rather than kept from the previous state.
        // The config is passed through as-is, including null.
        return state.copy(
            isSilentMode = model.virtualBoundaryInteractor
                .hasScheduledDays(
                    model.vbData?.edgeGeofenceDetectionConfig?.recurringSchedule
                ),
            edgeGeofenceDetectionConfig = model.vbData?.edgeGeofenceDetectionConfig
        )
    }
}
