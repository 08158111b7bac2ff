/*
 * Handles hardware key events for the shipping method row, so Space and Enter call the update
 * callback the way a click would for keyboard users.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class ShippingMethodKeyHandler(
    private val thisColumn: ColumnScope,
    private val onUpdateShippingMethod: () -> Unit,
) : (KeyEvent) -> Boolean {
    // Space and Enter are always consumed; the update only fires when the key is released.
    override fun invoke(keyEvent: KeyEvent): Boolean = keyEvent.nativeKeyEvent.let { nativeKeyEvent ->
        if (nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE ||
            nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER
        ) {
            // Acting on key-up alone means one press calls the callback once rather than on both
            // down and up.
            if (keyEvent.type == KeyEventType.KeyUp) {
                onUpdateShippingMethod()
            }
            // The key-down is also reported as handled, so parent handlers do not act on it as
            // well.
            true
        } else {
            // Every other key returns false and keeps moving to other handlers, so keys such as
            // Tab and the arrows still move focus.
            false
        }
    }
}
