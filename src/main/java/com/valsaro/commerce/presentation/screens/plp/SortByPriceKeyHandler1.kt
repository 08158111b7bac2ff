package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent

internal class SortByPriceKeyHandler1(
    private val focusManager: FocusManager
) : Function1<KeyEvent, Boolean> {
    // Tab pressed down moves focus to the right and consumes the event
    public override operator fun invoke(event: KeyEvent): Boolean {
        // Only this one key and action pair is handled here.
        if (event.nativeKeyEvent.keyCode == 61 && (event.nativeKeyEvent.action == 0)) {
            focusManager.moveFocus(FocusDirection.Right)
            // Returning true consumes the event, so default handling doesn't also act on it.
            return true
        }
        // Every other key event returns false and reaches further handlers unconsumed.
        return false
    }
}
