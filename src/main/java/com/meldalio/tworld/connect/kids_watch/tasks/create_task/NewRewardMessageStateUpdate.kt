/*
 * Merges a newly added reward message into the reward list, copies the edit-mode flag and hides
 * the add-reward sheet. The event must be OnNewRewardMessageAdded or the cast throws.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class NewRewardMessageStateUpdate(
    private val event: TaskEvents,
    private val model: TasksSharedViewModel
) : (TaskUIState) -> TaskUIState {
    override fun invoke(state: TaskUIState) = state.copy(
        isTaskEdited = model.isEditMode,
        rewardMessageList = state.selectRewardMessage(
            newRewardMsg = (event as TaskEvents.OnNewRewardMessageAdded).newReward
        ),
        showAddNewRewardMessageBS = false
    )

}
