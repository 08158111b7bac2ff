/*
 * Stores a picked start date, validates the schedule, sets isTaskEdited from edit mode and closes
 * the date picker.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class UpdateStartDate(
    private val viewModel: TasksSharedViewModel,
    private val event: TaskEvents,
) : Function1<TaskUIState, TaskUIState> {
    /**
     * Validation pairs the new date from the event with the start time already held in state.
     */
    override fun invoke(state: TaskUIState) = state.copy(
        selectedStartDate = (event as TaskEvents.OnDateSelected).selectedDate,
        validationState = viewModel.validateSchedule(
            event.selectedDate,
            state.selectedStartTime
        ),
        isTaskEdited = viewModel.isEditMode,
        showDatePicker = false,
    )
}
