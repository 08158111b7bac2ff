/*
 * Writes the schedule switch's checked value into addSchedule; isTaskEdited follows edit mode, so
 * it is false outside edit mode.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class UpdateScheduleToggle(
    private val event: TaskEvents,
    private val viewModel: TasksSharedViewModel,
) : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        addSchedule = (event as TaskEvents.OnScheduleToggleStateChanged).checked,
        isTaskEdited = viewModel.isEditMode
    )
}
