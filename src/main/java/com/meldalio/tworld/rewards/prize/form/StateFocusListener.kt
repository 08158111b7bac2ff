package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles focus events for state input field.
 *
 * @property viewModel ViewModel managing form state and field updates.
 * @property scope Coroutine scope for executing scroll animations.
 * @property stateRequester A requester used to bring the state field into view when focused.
 */
internal class StateFocusListener(
    private val viewModel: PrizeFormViewModel,
    private val scope: CoroutineScope,
    private val stateRequester: BringIntoViewRequester
) : (FocusState) -> Unit {
    /**
     * Called when the focus state changes for the state input field.
     *
     * When the field gains focus:
     * - Sets the ViewModel's loading state to `true`
     * - Animates the view to bring the state input field into view
     *
     * @param focusState The new focus state of the UI component.
     */
    override fun invoke(focusState: FocusState) {
        // Only gaining focus is handled. Losing focus leaves isLoading untouched, so nothing in
        // this listener sets it back to false.
        if (focusState.isFocused) {
            viewModel.isLoading.value = true
            // bringIntoView suspends and invoke cannot, so the scroll runs in scope. It may finish
            // after the loading flag is already true.
            scope.launch {
                stateRequester.bringIntoView()
            }
        }
    }
}
