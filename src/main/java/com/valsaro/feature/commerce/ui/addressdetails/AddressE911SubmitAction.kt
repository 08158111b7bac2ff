/*
 * Handles the keyboard's Next action by launching a coroutine on the given scope that clears focus
 * without forcing it, rather than moving focus on to another field.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddressE911SubmitAction(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override operator fun invoke(keyboardActionScope: KeyboardActionScope) {
        scope.launch {
            focusManager.clearFocus(false)
        }
    }
}
