/*
 * Turns D-pad key events into focus moves on a FocusManager, consuming each handled key-down so it
 * stops propagating.
 */
package com.valsaro.commerce.presentation.components.reusable

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onKeyEvent

// Moves focus on D-pad key presses; entries in specificKeyDirectionMap override the defaults.
fun Modifier.handleKeyEvent(focusManager: FocusManager, specificKeyDirectionMap: Map<Int, FocusDirection>): Modifier {
    val defaultKeyToFocusDirectionMap = mapOf(
        KeyEvent.KEYCODE_DPAD_UP to FocusDirection.Up,
        KeyEvent.KEYCODE_DPAD_DOWN to FocusDirection.Down,
        KeyEvent.KEYCODE_DPAD_LEFT to FocusDirection.Left,
        KeyEvent.KEYCODE_DPAD_RIGHT to FocusDirection.Right
    )

    // Map plus keeps the right operand's entry on duplicate keys, so mapping KEYCODE_DPAD_UP to
    // FocusDirection.Next makes Up move to the next item instead.
    val combinedKeyToFocusDirectionMap = defaultKeyToFocusDirectionMap + specificKeyDirectionMap

    return this.onKeyEvent { keyEvent ->
        val direction = combinedKeyToFocusDirectionMap[keyEvent.nativeKeyEvent.keyCode]
        // Key-up events and unmapped keys return false, which leaves them for other handlers.
        if (direction != null && keyEvent.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
            focusManager.moveFocus(direction)
            true
        } else false
    }
}


/**
 * Gives the default D-pad behaviour only.
 */
fun Modifier.handleKeyEvent(focusManager: FocusManager) =  this.handleKeyEvent(focusManager, emptyMap())
