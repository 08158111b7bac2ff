/*
 * Holds the whole immutable state of the schedule editor screen, and each update is a copy with
 * changed fields. `@Stable` lets Compose skip recomposing readers when an equal instance is passed
 * again.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.runtime.Stable

/**
 * Only the two times, timeLines and timePickerDialogData have no defaults. The defaults describe a
 * new add-mode screen with submit disabled and every dialog hidden.
 */
@Stable
data class HSIDeviceScheduleBSState(val startingTime: String, val endTime: String, val timeLines: List<WeekDayData>,
                                    val scheduleId: Int? = null, val scheduleName: String? = null,
                                    val isForAddSchedule: Boolean = true, val isSubmitButtonEnable: Boolean = false,
                                    val isNextDayFieldShowing: Boolean = false, val timePickerDialogData: TimePickerDialogData,
                                    val isDiscardChangesConfirmationDialogShowing: Boolean = false,
                                    val isDeleteConfirmationDialogShowing: Boolean = false,
                                    val currentGatewayTimeZone: String? = null,
                                    val isOverlappingScheduleRestrictionDialogShowing: Boolean = false)
