/*
 * Returns a copy of the task UI state with loading switched off.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object ClearTaskInputs : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        loading = false
    )
}
