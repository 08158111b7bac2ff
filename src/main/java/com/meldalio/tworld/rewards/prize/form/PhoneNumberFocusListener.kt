package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.rewards.prize.form.SetupFormViewItem.Companion.showKeyboard
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the focus change event for the "Phone Number" input field.
 *
 * This listener is responsible for showing the keyboard and ensuring the "Phone Number" field
 * is visible on the screen when it gains focus.
 *
 * @property phoneNumberRequester A [BringIntoViewRequester] used to scroll to the "Phone Number" field.
 * @property scope The [CoroutineScope] used to launch suspending functions.
 * @property viewModel The [PrizeFormViewModel] to interact with form-related data.
 * @property focusManager The [FocusManager] to control focus across the form.
 * @property keyboardController The [SoftwareKeyboardController] used to show or hide the keyboard.
 */
internal class PhoneNumberFocusListener(
    private val phoneNumberRequester: BringIntoViewRequester,
    private val scope: CoroutineScope,
    private val viewModel: PrizeFormViewModel,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Reacts only to gaining focus. Losing it does nothing, and each new focus event repeats
        // the call below.
        if (focusState.isFocused) {
            // This matches the other field listeners except for phoneNumberRequester. The nullable
            // keyboardController is handed through here without a null check.
            showKeyboard(
                scope,
                viewModel,
                focusManager,
                keyboardController,
                phoneNumberRequester
            )
        }
    }
}
