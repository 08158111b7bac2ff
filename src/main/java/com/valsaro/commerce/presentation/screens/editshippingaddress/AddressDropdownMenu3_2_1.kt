/*
 * Turns a Compose key event into a dropdown toggle: invoke unwraps the native Android event and
 * passes it to onKeyEvent, which sends OnOpenCloseDropdown through onEvent when the key comparison
 * matches.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEvent_androidKt

internal class AddressDropdownMenu3_2_1(private val onEvent: (EditShippingAddressEvent) -> Unit) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        return onKeyEvent(event.nativeKeyEvent)
    }

    // Toggles the dropdown on the matching key; the event is never consumed.
    fun onKeyEvent(it: android.view.KeyEvent): Boolean {
        if (Key.a(KeyEvent_androidKt.a(it), Key.k)) {
            onEvent(EditShippingAddressEvent.OnOpenCloseDropdown)
        }
        return false
    }
}
