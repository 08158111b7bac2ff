/*
 * State update that only sets showAddNewRewardMessageBS to true.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object ShowRewardSheetUpdate : ((TaskUIState) -> TaskUIState) {
	override fun invoke(state: TaskUIState) =
		state.copy(showAddNewRewardMessageBS = true)
}
