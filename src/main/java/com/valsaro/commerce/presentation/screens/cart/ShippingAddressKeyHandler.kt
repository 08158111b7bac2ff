/*
 * Turns Space and Enter key presses into the shipping-address update callback.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

internal class ShippingAddressKeyHandler(
    private val onUpdateShippingAddress: () -> Unit
) : (KeyEvent) -> Boolean {
    fun onKeyEvent(event: KeyEvent): Boolean {
        val nativeKeyEvent = event.nativeKeyEvent
        var handled = false
        // 62 = KEYCODE_SPACE, 66 = KEYCODE_ENTER
        if (nativeKeyEvent.keyCode == 62 || nativeKeyEvent.keyCode == 66) {
            if (event.type == KeyEventType.KeyUp) {
                handled = true
            }
            if (handled) {
                onUpdateShippingAddress.invoke()
            }
            handled = true
        }
        return handled
    }

    override operator fun invoke(event: KeyEvent): Boolean {
        return onKeyEvent(event)
    }
}
