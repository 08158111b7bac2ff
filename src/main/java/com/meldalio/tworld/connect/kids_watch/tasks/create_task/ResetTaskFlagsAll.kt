/*
 * Closes the time picker and clears selectingEndTime, undoing either MarkLoading or MarkLoaded.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object ResetTaskFlagsAll : Function1<TaskUIState, TaskUIState> {

    override fun invoke(state: TaskUIState) = state.copy(
        showTimePicker = false,
        selectingEndTime = false
    )

}
