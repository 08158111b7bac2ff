/*
 * After a successful create, clears loading and requests a task list refresh.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal data object CreateTaskSuccessStateUpdate : (TaskUIState) -> TaskUIState {
    override fun invoke(state: TaskUIState) = state.copy(loading = false, refreshTaskList = true)
}
