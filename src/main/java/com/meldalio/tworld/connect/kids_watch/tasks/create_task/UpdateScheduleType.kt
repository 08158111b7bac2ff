/*
 * Stores the event's schedule type and sets isTaskEdited from edit mode; the cast throws for any
 * other event type.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class UpdateScheduleType(
    private val event: TaskEvents,
    private val viewModel: TasksSharedViewModel,
) : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        selectedScheduleType = (event as TaskEvents.OnScheduleTypeChanged).scheduleType,
        isTaskEdited = viewModel.isEditMode
    )
}
