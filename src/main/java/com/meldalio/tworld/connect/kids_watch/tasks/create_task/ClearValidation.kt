/*
 * Resets validation to OK and sets isTaskEdited from the view model's edit mode, so the flag stays
 * false outside edit mode.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class ClearValidation(
    private val viewModel: TasksSharedViewModel,
) : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        isTaskEdited = viewModel.isEditMode,
        validationState = ValidationState.OK
    )
}
