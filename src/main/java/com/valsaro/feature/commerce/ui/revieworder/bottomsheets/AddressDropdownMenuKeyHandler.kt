/*
 * Toggles the address dropdown whenever a key event for the Down arrow reaches the field.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class AddressDropdownMenuKeyHandler(
    private val onEvent: (ReviewOrderEvent) -> Unit
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.key == Key.DirectionDown) {
            onEvent(ReviewOrderEvent.OnOpenCloseDropdown)
        }
        // Returning false leaves every key, Down included, unconsumed, so the field and other
        // handlers still process it.
        return false
    }
}
