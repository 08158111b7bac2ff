/*
 * Sends the edited task from the current UI state to the server and reflects the result in state.
 * It first shows loading, then builds a SyncUpTaskDetail from the state fields. On success it
 * shows a snackbar, evicts the cached task list for this thing and applies
 * UpdateTaskSuccessUpdate. Any other result shows an error snackbar and applies
 * UpdateTaskFailureUpdate.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun TasksSharedViewModel.updateTaskRoutine(taskId: String) {
	showLoading()
	state.value.apply {
		val isRecurring = addSchedule && sendReminder
		val message = if (addRewardMessage) getSelectedRewardMessage()?.message.orEmpty() else ""
		val task = SyncUpTaskDetail(
			title = taskName,
			thingId = thingId,
			reminders = isRecurring,
			message = message,
			active = active,
			scheduleSingle = toScheduleSingle(),
			recurringDays = toRecurringDays()
		)
		// A null interactor gives null here, so it takes the failure branch.
		when (syncUpTaskInteractor?.updateTask(taskId, task)) {
			is NetworkResult.Success<*> -> {
				showSnackBarMessage(
					"\"${task.title}\" " + languageService.getFormattedString(R.string.kw_task_update_success_desc)
				)
				// invalidate task cache
				cacheManager.evictCache("syncup/auth/fetch/user-tasks?thingId=${state.value.thingId}", null)
				updateState(UpdateTaskSuccessUpdate)
			}
			else -> {
				showErrorSnackBar()
				updateState(UpdateTaskFailureUpdate)
			}
		}
	}
}
