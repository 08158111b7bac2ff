/*
 * Holds the screen state for creating or editing a kids-watch task and turns its schedule and
 * reward fields into the task models. The state is changed by copying the data class. Its methods
 * read the current fields and return new lists or models. The one exception is that
 * selectRewardMessage sets selected flags on the message objects it shares with rewardMessageList.
 * addSchedule and selectedScheduleType decide which schedule model exists, so for any state at
 * most one of toScheduleSingle and toRecurringDays returns a non-null value.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleDays
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleType
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.RecurringDays
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.RewardMessageModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.ScheduleSingle
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.TaskTypeModel
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

data class TaskUIState(
    val loading: Boolean = false,
    val thingId: String = "",
    val taskId: String? = null,
    val taskTypeList: List<TaskTypeModel> = emptyList(),
    val taskName: String = "",
    val addRewardMessage: Boolean = true,
    val rewardMessageList: List<RewardMessageModel> = emptyList(),
    val showAddNewRewardMessageBS: Boolean = false,
    val addSchedule: Boolean = false,
    val scheduleTypeList: List<TWAppBarTabDestination> = emptyList(),
    val selectedScheduleType: ScheduleType = ScheduleType.ONE_TIME,
    val selectedWeekDaysList: SnapshotStateList<String> = SnapshotStateList(),
    val selectedStartDate: String = "",
    val selectedStartTime: String = "",
    val optionalEndTime: String = "",
    val sendReminder: Boolean = true,
    val isTaskEdited: Boolean = false,
    val showDatePicker: Boolean = false,
    val showTimePicker: Boolean = false,
    val selectingEndTime: Boolean = false,
    val showCancelConfirmationDialog: Boolean = false,
    val showDeleteConfirmationDialog: Boolean = false,
    val validationState: ValidationState = ValidationState.OK,
    val refreshTaskList: Boolean = false,
    val errorMessage: String? = null,
    val handleBackNav: Boolean = true,
    val scrollToBottom: Boolean = false,
    val active: Boolean = false,
    val showErrorVibration: Boolean = false,
    val isDialogVisible: Boolean = false,
    val onBackClicked: Boolean = false,
    val isLeftButtonLoading: Boolean = false,
    val isRightButtonLoading: Boolean = false,
) {

    // Lists every ScheduleDays value in enum declaration order. Because it is a body property,
    // each copy of the state builds it again. toRecurringDays uses it to put the selected weekdays
    // in order.
    val weekDayValues: ArrayList<String> =
        arrayListOf(*ScheduleDays.values().map { it.value }.toTypedArray())

    // Returns a shallow copy of rewardMessageList in which only messages whose text equals
    // newRewardMsg's are selected. Because the copy is shallow, the flag changes also show on the
    // objects the current state holds.
    fun selectRewardMessage(newRewardMsg: RewardMessageModel): ArrayList<RewardMessageModel> {
        val tempArrayList = ArrayList(rewardMessageList)
        val existingRewardMessage =
            tempArrayList.find { m -> m.message == newRewardMsg.message }
        // Messages match by text only, so when the text is already present the existing entry is
        // kept and newRewardMsg is not added.
        if (existingRewardMessage == null) {
            tempArrayList.add(newRewardMsg)
        }
        tempArrayList.forEach { msg ->
            msg.selected = msg.message == newRewardMsg.message
        }
        return tempArrayList
    }

    // Returns null unless a schedule is enabled and its type is REPEAT.
    fun toRecurringDays(): RecurringDays? {
        return if (addSchedule && selectedScheduleType == ScheduleType.REPEAT) {
            val selectedEndTime = optionalEndTime
            // weekDays follows weekDayValues order, not the order of selection. For example, a
            // selection of Friday then Monday comes out with Monday first. Selected strings that
            // are not in weekDayValues are dropped.
            RecurringDays(
                duration = if (selectedEndTime.isNotBlank()) {
                    val startDateTime =
                        StringBuilder().append(selectedStartDate).append(" ")
                            .append(selectedStartTime)
                            .toString()
                    val endDateTime =
                        StringBuilder().append(selectedStartDate).append(" ")
                            .append(selectedEndTime)
                            .toString()
                    DateTimeUtils.getDurationInSeconds(
                        startDateTime,
                        endDateTime
                    ) ?: 0
                } else 0,
                startTime = selectedStartTime,
                weekDays = weekDayValues.filter { d -> selectedWeekDaysList.contains(d) }
            )
        } else null
    }

    // Returns a one-time schedule when scheduling is on and set to ONE_TIME, and null for any
    // other type.
    fun toScheduleSingle(): ScheduleSingle? {
        val preferredDate = selectedStartDate
        return if (addSchedule) {
            if (selectedScheduleType == ScheduleType.ONE_TIME) {
                val selectedEndTime = optionalEndTime
                ScheduleSingle(
                    duration = if (selectedEndTime.isNotBlank()) {
                        val startDateTime = preferredDate + " " + selectedStartTime
                        val endDateTime =
                            "$preferredDate $selectedEndTime"
                        DateTimeUtils.getDurationInSeconds(
                            startDateTime,
                            endDateTime
                        ) ?: 0
                    } else 0,
                    startTime = selectedStartTime,
                    startDate = preferredDate
                )
            } else null
        } else {
            // With scheduling off, it still builds a single schedule of zero duration. That
            // schedule starts at the time from getTimeInFiveMinutes on selectedStartDate, which
            // defaults to an empty string.
            ScheduleSingle(
                duration = 0L,
                startTime = DateTimeUtils.getTimeInFiveMinutes(),
                startDate = preferredDate
            )
        }
    }

    // Returns the first selected message, or null when none is selected.
    fun getSelectedRewardMessage() = rewardMessageList.find { it.selected }

    // Falls back to the first tab when the selected type has no matching tab.
    fun getSelectedScheduleIndex(): Int {
        // Matches a tab whose route equals the value of selectedScheduleType. Because of the
        // coercion, an empty scheduleTypeList also gives 0.
        return scheduleTypeList.indexOfFirst { s -> s.route == selectedScheduleType.value }
            .coerceAtLeast(0)
    }

}
