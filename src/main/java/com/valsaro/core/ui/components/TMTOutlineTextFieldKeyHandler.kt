/*
 * Key handler that turns the hardware Tab key into focus movement between fields through the
 * FocusManager it is given.
 */
package com.valsaro.core.ui.components

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

internal class TMTOutlineTextFieldKeyHandler(private val focusManager: FocusManager) :
    (KeyEvent) -> Boolean {
    // Tab press moves focus down, Shift+Tab moves it up; the event is consumed.
    override fun invoke(event: KeyEvent): Boolean {
        val keyEvent = event.nativeKeyEvent
        // Only key-down acts, so one press moves focus once; the key-up and every other key return
        // false and pass through.
        if (event.key == Key.Tab && keyEvent.action == android.view.KeyEvent.ACTION_DOWN
        ) {
            if (keyEvent.isShiftPressed) {
                focusManager.moveFocus(FocusDirection.Up)
            } else {
                focusManager.moveFocus(FocusDirection.Down)
            }
            return true
        }
        return false
    }
}
