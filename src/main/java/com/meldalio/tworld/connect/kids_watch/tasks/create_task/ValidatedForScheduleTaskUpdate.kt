/*
 * Stores a validation result and sets showErrorVibration for any result other than OK, clearing it
 * on OK.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class ValidatedForScheduleTaskUpdate(
	private val newValidationState: ValidationState
) : ((TaskUIState) -> TaskUIState) {
	override fun invoke(state: TaskUIState) =
		state.copy(
			validationState = newValidationState,
			showErrorVibration = newValidationState != ValidationState.OK
		)
}
