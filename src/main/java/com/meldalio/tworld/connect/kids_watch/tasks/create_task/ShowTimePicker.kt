/*
 * Returns a state copy with showDatePicker set, which opens the date picker.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object ShowTimePicker : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        showDatePicker = true
    )
}
