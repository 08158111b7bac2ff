/*
 * Stores a picked end time, re-runs schedule validation, sets isTaskEdited from edit mode and
 * closes the time picker.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class UpdateEndTime(
    private val viewModel: TasksSharedViewModel,
    private val event: TaskEvents,
) : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState): TaskUIState {
        val selectedTime = (event as TaskEvents.OnEndTimeSelected).selectedTime
        return state.copy(
            optionalEndTime = selectedTime,
            validationState = viewModel.validateSchedule(
                state.selectedStartDate,
                state.selectedStartTime
            ),
            isTaskEdited = viewModel.isEditMode,
            showTimePicker = false
        )
    }
}
