/*
 * Sends OnOpenCloseDropdown for any Down arrow key event, whether press or release, since the
 * event type is not checked.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class AddressE911KeyHandler(
    private val onEvent: (ReviewOrderEvent) -> Unit
) : Function1<KeyEvent, Boolean> {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.key == Key.DirectionDown) {
            onEvent.invoke(ReviewOrderEvent.OnOpenCloseDropdown)
        }
        // Returning false leaves the event unconsumed.
        return false
    }
}
