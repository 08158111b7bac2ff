/*
 * Declares a closed set of event types, each a payload-free singleton object or a data class
 * carrying values, for a consumer to match exhaustively in a when expression. The types hold no
 * logic or shared state, and this code imposes no order on them.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.material3.DisplayMode
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleType
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.RewardMessageModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.TaskTypeModel

/**
 * Being sealed, every subclass lives in this file, so adding one breaks exhaustive when
 * expressions over TaskEvents until they handle it.
 */
sealed class TaskEvents {
    data class OnTaskTypeSelected(val taskType: TaskTypeModel) : TaskEvents()
    data class OnTaskNameChanged(val title: String) : TaskEvents()


    data class OnSendReminderToggleStateChanged(val checked: Boolean) : TaskEvents()
    data class OnRewardToggleStateChanged(val checked: Boolean) : TaskEvents()
    data class OnScheduleToggleStateChanged(val checked: Boolean) : TaskEvents()

    /**
     * The position is a plain Int with no range check here, so any bounds check falls to the
     * receiver.
     */
    data class OnRewardSelected(val selectedPosition: Int) : TaskEvents()
    data class OnScheduleTypeChanged(val scheduleType: ScheduleType) : TaskEvents()

    data class OnDaySelected(val selectedDay: String) : TaskEvents()

    data class OnSelectDateClicked(val selectedDate: String = "") : TaskEvents()
    /**
     * Payload-free events are objects, so each is a single instance and compares equal only to
     * itself.
     */
    object AddTaskSchedule : TaskEvents()

    data class OnDateSelected(val selectedDate: String) : TaskEvents()
    object DismissDatePicker : TaskEvents()

    data class OnSelectStartTimeClicked(val selectedTime: String = "") : TaskEvents()

    data class OnSelectEndTimeClicked(val selectedTime: String = "") : TaskEvents()

    data class OnStartTimeSelected(val selectedTime: String) : TaskEvents()
    data class OnEndTimeSelected(val selectedTime: String) : TaskEvents()

    object DismissTimePicker : TaskEvents()

    object OnAddNewRewardMessageClicked : TaskEvents()
    object DismissAddRewardMessageBS : TaskEvents()
    data class OnNewRewardMessageAdded(val newReward: RewardMessageModel) : TaskEvents()

    object CreateNewTask : TaskEvents()
    object OnDeleteTaskClicked : TaskEvents()
    object OnDeleteTaskConfirmed : TaskEvents()

    /**
     * DisplayMode comes from Material 3, whose values are Picker and Input.
     */
    data class OnPickerModeChanged(val displayMode: DisplayMode) : TaskEvents()

    object OnCancelClicked : TaskEvents()
    object DismissCancelConfirmationDialog : TaskEvents()
    object GoBack : TaskEvents()
    object ExitFlow : TaskEvents()
    object UpdateTask : TaskEvents()

    object UiColumnScrolled : TaskEvents()

    /**
     * Every parameter has a default, so callers pass only the fields they need; channel is
     * "Connect" unless overridden.
     */
    data class LogAnalyticsEvent(
        val eventAction: String = "",
        val action: String = "",
        val label: String = "",
        val screenName: String = "",
        val channel: String = "Connect",
        val additionalAttributes: Map<String, Any> = emptyMap()
    ) : TaskEvents()
}
