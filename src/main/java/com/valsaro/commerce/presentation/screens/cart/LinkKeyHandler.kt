/*
 * Handles hardware keys for a link: Space or Enter runs the click callback when the key is
 * released, and any other key is left unconsumed.
 */
package com.valsaro.commerce.presentation.screens.cart

import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_SPACE
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class LinkKeyHandler(private val onLinkClick: () -> Unit) : (KeyEvent) -> Boolean {
    /**
     * The class is itself a key-event function, so it can be passed wherever a key handler is
     * expected.
     */
    override fun invoke(event: KeyEvent) = when (event.nativeKeyEvent.keyCode) {
        KEYCODE_SPACE,
        KEYCODE_ENTER,
        -> {
            // Both key-down and key-up are consumed, so each press fires the callback once, on
            // release.
            if (event.type == KeyEventType.KeyUp) {
                onLinkClick()
                true
            } else {
                true
            }
        }

        else -> false
    }
}
