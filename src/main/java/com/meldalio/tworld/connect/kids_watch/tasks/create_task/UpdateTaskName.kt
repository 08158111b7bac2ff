/*
 * Stores the typed task name, sets isTaskEdited from edit mode and resets validation to OK, so any
 * earlier validation result is dropped on each name change.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class UpdateTaskName(
    private val event: TaskEvents,
    private val viewModel: TasksSharedViewModel,
) : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState): TaskUIState {
        val updatedName = (event as TaskEvents.OnTaskNameChanged).title

        return state.copy(
            taskName = updatedName,
            isTaskEdited = viewModel.isEditMode,
            validationState = ValidationState.OK,
        )
    }
}
