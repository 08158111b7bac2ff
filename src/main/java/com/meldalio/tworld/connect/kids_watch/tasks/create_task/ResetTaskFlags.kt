/*
 * Returns a state copy with the date picker hidden; nothing else changes.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object ResetTaskFlags : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        showDatePicker = false,
    )
}
