package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEvent_androidKt

internal class ShippingAddressKeyHandler(
    private val onUpdateShippingAddress: () -> Unit
) : (KeyEvent) -> Boolean {
    fun onKeyEvent(event: KeyEvent): Boolean {
        val nativeKeyEvent = event.nativeKeyEvent
        var handled = false
        // 62 = KEYCODE_SPACE, 66 = KEYCODE_ENTER
        if (nativeKeyEvent.keyCode == 62 || nativeKeyEvent.keyCode == 66) {
            if (KeyEvent_androidKt.b(nativeKeyEvent) == 1) {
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
