/*
 * Keyboard action callback that clears focus from the current field, so the supplied FocusManager
 * gives up focus whenever the IME action fires.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddressDropdownMenuKeyboardAction(
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(actionScope: KeyboardActionScope) {
        // The clear runs in a coroutine launched on the supplied scope and is scheduled through
        // that scope's dispatcher, not called directly inside invoke.
        scope.launch {
            focusManager.clearFocus()
        }
    }
}
