/*
 * Builds a state update for a reward-selected event that copies every reward message, clears all
 * selections, marks only the one at the event's position as selected, and sets isTaskEdited from
 * the view model's edit mode.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.RewardMessageModel

internal class RewardSelectUpdate(private val event: TaskEvents,
	private val viewModel: TasksSharedViewModel
) : ((TaskUIState) -> TaskUIState) {
	override fun invoke(state: TaskUIState): TaskUIState {
		// Copying first keeps the old state's list untouched by the reset below; for position 2 of
		// four items, indexes 0, 1 and 3 end up unselected.
		val newRewards: MutableList<RewardMessageModel> = state.rewardMessageList.map { it.copy() }.toMutableList()
		newRewards.forEach { it.selected = false }
		val pos = (event as TaskEvents.OnRewardSelected).selectedPosition
		val reward = newRewards.removeAt(pos)
		newRewards.add(pos, reward.copy(selected = true))
		return state.copy(
			rewardMessageList = newRewards,
			isTaskEdited = viewModel.isEditMode
		)
	}
}
