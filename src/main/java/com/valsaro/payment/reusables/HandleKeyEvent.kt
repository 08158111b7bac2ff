/*
 * Builds a Compose modifier that turns D-pad presses into focus moves through the given
 * FocusManager, and lets callers add other key codes or replace the default arrow directions.
 */
package com.valsaro.payment.reusables

import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onKeyEvent

fun Modifier.handleKeyEvent(
    focusManager: FocusManager,
    specificKeyDirectionMap: Map<Int, FocusDirection> = emptyMap(),
): Modifier {
    // The map is built once for each call of handleKeyEvent, not on every key event.
    val keyDirectionMap = buildMap {
        put(KEYCODE_DPAD_UP, FocusDirection.Up)
        put(KEYCODE_DPAD_DOWN, FocusDirection.Down)
        put(KEYCODE_DPAD_LEFT, FocusDirection.Left)
        put(KEYCODE_DPAD_RIGHT, FocusDirection.Right)
        // This is added last, so a caller entry for an arrow key overrides the default; for
        // example, mapping KEYCODE_DPAD_DOWN to FocusDirection.Next makes Down move to Next.
        putAll(specificKeyDirectionMap)
    }
    return onKeyEvent { keyEvent ->
        // Moves focus for mapped keys on key down and consumes only that event
        val focusDirection = keyDirectionMap[keyEvent.nativeKeyEvent.keyCode]
        if (focusDirection != null && keyEvent.nativeKeyEvent.action == ACTION_DOWN) {
            focusManager.moveFocus(focusDirection)
            true
        } else {
            // Unmapped keys and the key-up half of mapped presses return false, so they are left
            // for other key handlers.
            false
        }
    }
}
