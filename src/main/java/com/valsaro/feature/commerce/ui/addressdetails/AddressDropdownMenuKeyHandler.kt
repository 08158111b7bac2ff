/*
 * Turns a Down arrow key event into a dropdown open/close event and passes every key event on to
 * other handlers, including Down.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

class AddressDropdownMenuKeyHandler(
    private val onEvent: (AddressDetailsEvent) -> Unit,
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key == Key.DirectionDown) {
            onEvent(AddressDetailsEvent.OnOpenCloseDropdown)
        }
        // Returning false leaves the event unconsumed, so it keeps propagating after the toggle is
        // sent.
        return false
    }
}
