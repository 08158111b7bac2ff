/*
 * Handles a task-type pick by naming the task after the type's title, showing the dialog and
 * rebuilding the reward list so only its first entry is selected.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class SelectTaskType(
    private val event: TaskEvents,
) : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState): TaskUIState {
        val selectedTitle = (event as TaskEvents.OnTaskTypeSelected).taskType.title
        // Each item is copied before its selected flag changes, so the list held by the old state
        // keeps its flags.
        val rewardList = state.rewardMessageList.map { it.copy() }

        // Only the first reward message stays selected
        for (item in rewardList) {
            item.selected = false
        }
        // An empty reward list throws here.
        rewardList[0].selected = true

        return state.copy(
            taskName = selectedTitle,
            isDialogVisible = true,
            rewardMessageList = rewardList,
        )
    }
}
