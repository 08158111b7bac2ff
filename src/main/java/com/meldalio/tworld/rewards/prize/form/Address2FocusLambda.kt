/*
 * Handles focus changes on the second address field. When the field gains focus, it passes its own
 * bring-into-view requester to the shared showKeyboard helper, together with the coroutine scope,
 * view model, focus manager and the keyboard controller. The keyboard controller may be null. A
 * focus loss calls nothing.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.rewards.prize.form.SetupFormViewItem.Companion.showKeyboard
import kotlinx.coroutines.CoroutineScope

internal class Address2FocusLambda(
    private val bringIntoViewAddress2Requester: BringIntoViewRequester,
    private val coroutineScope: CoroutineScope,
    private val prizeFormViewModel: PrizeFormViewModel,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Inside apply, isFocused is read from the FocusState passed to this call.
        focusState.apply {
            // This only checks the current state, so it runs every time the field is reported as
            // focused, not only on the first change.
            if (isFocused) {
                showKeyboard(
                    coroutineScope,
                    prizeFormViewModel,
                    focusManager,
                    keyboardController,
                    bringIntoViewAddress2Requester
                )
            }
        }
    }
}
