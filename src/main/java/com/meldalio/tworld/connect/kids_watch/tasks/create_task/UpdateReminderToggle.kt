/*
 * Copies the reminder switch's checked value into sendReminder and sets isTaskEdited from the view
 * model's edit mode.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class UpdateReminderToggle(
    private val event: TaskEvents,
    private val viewModel: TasksSharedViewModel,
) : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        sendReminder = (event as TaskEvents.OnSendReminderToggleStateChanged).checked,
        isTaskEdited = viewModel.isEditMode
    )
}
