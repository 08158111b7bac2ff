/*
 * Copies the reward toggle's checked value into addRewardMessage and sets isTaskEdited from the
 * view model's edit mode.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class RewardToggleUpdate(private val event: TaskEvents,
	private val viewModel: TasksSharedViewModel
) : ((TaskUIState) -> TaskUIState) {
	override fun invoke(state: TaskUIState) =
		state.copy(addRewardMessage = (event as TaskEvents.OnRewardToggleStateChanged).checked,
			isTaskEdited = viewModel.isEditMode)
}
