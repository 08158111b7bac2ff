/*
 * Builds a task request from the current UI state and sends it through the task interactor. On
 * success it shows a confirmation, evicts the cached task list for the thing, requests a list
 * refresh and logs an analytics event. Any other result, including a missing interactor, shows an
 * error and only clears loading.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleType
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun TasksSharedViewModel.createNewTask() {
    showLoading()
    // Reminders are on only when both a schedule and reminders are enabled, and active is the
    // inverse of that pair. The reward message is sent only when rewards are enabled, with no
    // selection giving an empty string.
    val data = state.value.run {
        SyncUpTaskDetail(
            // STEP 1
            thingId = this.thingId,
            title = taskName,
            reminders = addSchedule && sendReminder,
            active = !(addSchedule && sendReminder),
            message = if (addRewardMessage) getSelectedRewardMessage()?.message ?: "" else "",

            // STEP 2
            recurringDays = toRecurringDays(),
            scheduleSingle = toScheduleSingle()
        )
    }
    when (syncUpTaskInteractor?.createNewTask(data)) {
        is NetworkResult.Success<*> -> {
            showSnackBarMessage(languageService.getFormattedString(R.string.TW__SYNCUP_TASK_ADDED))
            cacheManager.evictCache("syncup/auth/fetch/user-tasks?thingId=" + state.value.thingId, null)
            updateState(CreateTaskSuccessStateUpdate)
            trackAnalyticsEvent(
                eventAction = "Schedule Task Added Confirmed",
                action = "Screen",
                label = "Task Added",
                screenName = "Schedule Task",
                additionalAttributes = mapOf("page_alert" to "1"),
                category = "User Activity"
            )
        }

        else -> {
            showErrorSnackBar()
            updateState(CreateTaskFailureStateUpdate)
        }
    }
}
