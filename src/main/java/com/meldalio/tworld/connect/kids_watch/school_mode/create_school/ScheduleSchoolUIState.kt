/*
 * Holds every value the school-schedule screen renders as one data-class snapshot: form fields,
 * picker and dialog visibility flags, the validation result and navigation hints. The chosen
 * weekdays are kept as strings in a Compose snapshot list, so edits to that list are observable
 * without building a new state. toRecurringSilentSchedule turns those strings into one boolean per
 * day for the sync model.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.RecurringSilentSchedule
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination

data class ScheduleSchoolUIState(
    val loading: Boolean,
    val thingId: String,
    val schoolId: String?,
    val userId: String?,
    val status: String?,
    val product: String?,
    val active: Boolean?,
    val schoolName: String,
    val validationState: ValidationState,
    val scheduleTypeList: List<TWAppBarTabDestination>,
    val selectedScheduleType: ScheduleSchoolType,
    val selectedWeekDaysList: SnapshotStateList<String>,
    val selectedStartDate: String,
    val selectedStartTime: String,
    val optionalEndTime: Int,
    val isSchoolEdited: Boolean,
    val showDatePicker: Boolean,
    val showDurationPicker: Boolean,
    val showTimePicker: Boolean,
    val selectingEndTime: Boolean,
    val showCancelConfirmationDialog: Boolean,
    val showDeleteConfirmationDialog: Boolean,
    val refreshSchoolList: Boolean,
    val addSchedule: Boolean,
    val durationHours: Int,
    val durationMinutes: Int,
    val isDurationReset: Boolean,
    val isFromKidDashboard: Boolean,
    val selectedKidsTimeZone: String?
) {

     /**
      * Value strings of all ScheduleSchoolDays entries, in declaration order. Because it is
      * declared in the body, it is left out of equals, hashCode and copy.
      */
     val dayValues = ScheduleSchoolDays.entries.map { it.value }
    // Falls back to the first tab when no tab matches the selected type.
    fun indexOfSelectedType() = scheduleTypeList.indexOfFirst { it.route == selectedScheduleType.value }.coerceAtLeast(0)
    /**
     * Each day's flag is true only when that day's value string is in the selected list. Duplicate
     * or unknown strings have no effect, and an empty list gives seven false flags.
     */
    fun toRecurringSilentSchedule(): RecurringSilentSchedule {
        return RecurringSilentSchedule(
            sunday = selectedWeekDaysList.contains(ScheduleSchoolDays.SUNDAY.value),
            monday = selectedWeekDaysList.contains(ScheduleSchoolDays.MONDAY.value),
            tuesday = selectedWeekDaysList.contains(ScheduleSchoolDays.TUESDAY.value),
            wednesday = selectedWeekDaysList.contains(ScheduleSchoolDays.WEDNESDAY.value),
            thursday = selectedWeekDaysList.contains(ScheduleSchoolDays.THURSDAY.value),
            friday = selectedWeekDaysList.contains(ScheduleSchoolDays.FRIDAY.value),
            saturday = selectedWeekDaysList.contains(ScheduleSchoolDays.SATURDAY.value)
        )
    }
}
