/*
 * After a failed create, clears loading and leaves everything else unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal data object CreateTaskFailureStateUpdate : (TaskUIState) -> TaskUIState {
    override fun invoke(state: TaskUIState) = state.copy(loading = false)
}
