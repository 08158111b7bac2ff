/*
 * Opens the time picker with selectingEndTime set, so the pick is marked as an end time.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object MarkLoaded : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        showTimePicker = true,
        selectingEndTime = true
    )
}
