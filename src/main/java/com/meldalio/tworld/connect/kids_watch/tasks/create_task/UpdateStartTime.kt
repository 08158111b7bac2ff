/*
 * Stores a picked start time, validates it against the current start date, sets isTaskEdited from
 * edit mode and closes the time picker.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class UpdateStartTime(
    private val viewModel: TasksSharedViewModel,
    private val event: TaskEvents,
) : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState): TaskUIState {
        // Reading the time once means the stored field and the validation call both use the same
        // new value.
        val selectedTime = (event as TaskEvents.OnStartTimeSelected).selectedTime

        return state.copy(
            selectedStartTime = selectedTime,
            validationState = viewModel.validateSchedule(
                state.selectedStartDate,
                selectedTime
            ),
            isTaskEdited = viewModel.isEditMode,
            showTimePicker = false
        )
    }
}
