package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.rewards.prize.form.SetupFormViewItem.Companion.showKeyboard
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the focus events for the Confirm Email input field.
 *
 * When this field gains focus, it shows the keyboard and scrolls to the field.
 *
 * @property confirmEmailRequester A [BringIntoViewRequester] used to scroll to the confirm email field.
 * @property scope A coroutine scope used to launch suspending functions.
 * @property viewModel The [PrizeFormViewModel] managing form state.
 * @property focusManager Used to move focus between form fields.
 * @property keyboardController Used to show or hide the on-screen keyboard.
 */
internal class ConfirmEmailFocusListener(
    private val confirmEmailRequester: BringIntoViewRequester,
    private val scope: CoroutineScope,
    private val viewModel: PrizeFormViewModel,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : (FocusState) -> Unit{
    /**
     * Called when the focus state of the Confirm Email field changes.
     *
     * If the field is focused, the keyboard is shown and the field is scrolled into view.
     *
     * @param focusState The new focus state of the field.
     */
    override fun invoke(focusState: FocusState) {
        // Only a gain of focus does anything. A blur event is ignored, and every fresh focus
        // repeats the call below.
        if (focusState.isFocused) {
            // This is identical to the email listener's call except for confirmEmailRequester, so
            // the two fields share whatever showKeyboard does. The nullable keyboardController is
            // passed through unchecked.
            showKeyboard(
                scope,
                viewModel,
                focusManager,
                keyboardController,
                confirmEmailRequester
            )
        }
    }

}
