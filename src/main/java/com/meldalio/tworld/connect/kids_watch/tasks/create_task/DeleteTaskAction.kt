/*
 * Deletes a task by id through the task interactor. On success it shows the current state's task
 * name in quotes with a deleted message, evicts the cached task list for the thing and requests a
 * refresh. Otherwise it shows an error and only clears loading.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun TasksSharedViewModel.deleteTask(taskId: String) {
    showLoading()
    when (syncUpTaskInteractor?.deleteTask(taskId)) {
        is NetworkResult.Success<*> -> {
            showSnackBarMessage("\"".plus(state.value.taskName).plus("\" ")
                .plus(languageService.getFormattedString(R.string.TW__SYNCUP_TASK_DELETED)))
            cacheManager.evictCache("syncup/auth/fetch/user-tasks?thingId=" + state.value.thingId, null)
            updateState(DeleteTaskSuccessStateUpdate)
        }

        else -> {
            showErrorSnackBar()
            updateState(DeleteTaskFailureStateUpdate)
        }
    }
}
