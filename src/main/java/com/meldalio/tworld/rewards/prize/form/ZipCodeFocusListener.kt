package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.rewards.prize.form.SetupFormViewItem.Companion.showKeyboard
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the focus change event for the ZipCode input field.
 *
 * This listener triggers keyboard visibility and ensures the ZipCode field
 * is brought into view when the user focuses on it.
 *
 * @property zipCodeRequester A [BringIntoViewRequester] to bring the ZipCode field into view.
 * @property scope The coroutine scope used to launch suspending actions.
 * @property viewModel The [PrizeFormViewModel] holding the form state.
 * @property focusManager Manages focus state for the input fields.
 * @property keyboardController Controls the software keyboard visibility.
 */
internal class ZipCodeFocusListener(
    private val zipCodeRequester: BringIntoViewRequester,
    private val scope: CoroutineScope,
    private val viewModel: PrizeFormViewModel,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : (FocusState) -> Unit {
    /**
     * Invoked when the focus state of the ZipCode input field changes.
     *
     * If the field is focused, the keyboard is shown and the field is brought into view.
     *
     * @param focusState The current focus state of the ZipCode field.
     */
    override fun invoke(focusState: FocusState) {
        // Only a gain of focus triggers work. A blur event passes through without touching the
        // ViewModel, focus manager or keyboard.
        if (focusState.isFocused) {
            // The other field listeners make this same call and differ only in the requester, so
            // changes inside showKeyboard affect all of them. keyboardController may be null and
            // is passed on unchecked.
            showKeyboard(
                scope,
                viewModel,
                focusManager,
                keyboardController,
                zipCodeRequester
            )
        }
    }

}
