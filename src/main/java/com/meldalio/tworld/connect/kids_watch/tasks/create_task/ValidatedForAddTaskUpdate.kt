/*
 * Stores a new validation result in state and leaves every other field, including
 * showErrorVibration, unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal class ValidatedForAddTaskUpdate(
	private val newValidationState: ValidationState
) : ((TaskUIState) -> TaskUIState) {
	override fun invoke(state: TaskUIState) =
		state.copy(validationState = newValidationState)
}
