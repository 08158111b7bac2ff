/*
 * Opens the time picker for a start time by showing it with selectingEndTime cleared.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object MarkLoading : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        showTimePicker = true,
        selectingEndTime = false
    )
}
