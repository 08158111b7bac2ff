package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

/**
 * Every key event passes through. The down arrow also sends OnOpenCloseDropdown on every event with that
 * key, since the event type is not checked.
 */
internal class AddressE911KeyHandler(private val onEvent: (AddressDetailsEvent) -> Unit) :
    Function1<KeyEvent, Boolean> {
    override operator fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key == Key.DirectionDown) {
            onEvent(AddressDetailsEvent.OnOpenCloseDropdown)
        }
        // The event is never consumed here.
        return false
    }
}
