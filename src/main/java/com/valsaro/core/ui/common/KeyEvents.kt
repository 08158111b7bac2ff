/*
 * Builds Compose key-event lambdas that return true to consume an event and false to let it
 * propagate, plus a pointer-input block that moves focus on tap. Each builder only captures its
 * callbacks, so the returned lambda keeps no state between events. The directional and Tab
 * builders act on key-down and pass the event on when the matching callback is null, while
 * interceptKey acts on key-up.
 */
package com.valsaro.core.ui.common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes a directional key-down event only when a handler for that direction is set.
fun interceptDirectionalKey(
    onUpKeyEvent: (() -> Unit)?,
    onDownKeyEvent: (() -> Unit)?,
    onLeftKeyEvent: (() -> Unit)?,
    onRightKeyEvent: (() -> Unit)?
): (KeyEvent) -> Boolean = {
    if (it.type == KeyEventType.KeyDown) {
        when (it.key) {
            Key.DirectionUp -> {
                if (onUpKeyEvent != null) {
                    onUpKeyEvent.invoke()
                    true
                } else false
            }
            Key.DirectionDown -> {
                if (onDownKeyEvent != null) {
                    onDownKeyEvent.invoke()
                    true
                } else false
            }
            Key.DirectionLeft -> {
                if (onLeftKeyEvent != null) {
                    onLeftKeyEvent.invoke()
                    true
                } else false
            }
            Key.DirectionRight -> {
                if (onRightKeyEvent != null) {
                    onRightKeyEvent.invoke()
                    true
                } else false
            }
            else -> false
        }
    } else {
        // Key-up events of the arrow keys are never consumed here, even when a handler is set, so
        // other handlers still receive them.
        false
    }
}

// Fires on key-up of the given key; every event of that key is consumed.
fun interceptKey(
    key: Key,
    onKeyEvent: () -> Unit
): (KeyEvent) -> Boolean = {
    if (it.key == key) {
        // Only KeyUp runs the callback, so a press fires it once, while KeyDown events of the same
        // key are still swallowed.
        when (it.type) {
            KeyEventType.KeyUp -> {
                onKeyEvent.invoke()
                true
            }
            else -> (it.key == key)
        }
    } else {
        (it.key == key)
    }
}

/**
 * Shift+Tab and Tab go to separate callbacks, and a null callback leaves that combination
 * unconsumed.
 */
fun interceptTabKey(
    onShiftTabEvent: (() -> Unit)?,
    onTabEvent: (() -> Unit)?
): (KeyEvent) -> Boolean = {
    if (it.key == Key.Tab && it.type == KeyEventType.KeyDown) {
        // Shift state comes from the underlying Android KeyEvent, not from the Compose event.
        if (it.nativeKeyEvent.isShiftPressed) {
            if (onShiftTabEvent != null) {
                onShiftTabEvent.invoke()
                true
            } else false
        } else {
            if (onTabEvent != null) {
                onTabEvent.invoke()
                true
            } else false
        }
    } else {
        false
    }
}

// Requests focus when the element is tapped.
fun makeFocusable(focusRequester: FocusRequester): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onTap = {
        focusRequester.requestFocus()
    })
}
