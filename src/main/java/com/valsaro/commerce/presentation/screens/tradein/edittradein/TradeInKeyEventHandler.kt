/*
 * Turns Space or Enter presses into a selection of one captured index, for use with
 * Modifier.onKeyEvent.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import android.view.KeyEvent.KEYCODE_ENTER
import android.view.KeyEvent.KEYCODE_SPACE
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/**
 * Handles key events for trade-in item selection
 */
internal class TradeInKeyEventHandler(
    private val onSelectionChanged: (Int) -> Unit,
    private val index: Int
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeKeyEvent = keyEvent.nativeKeyEvent
        if (nativeKeyEvent.keyCode == KEYCODE_SPACE.toInt() || 
            nativeKeyEvent.keyCode == KEYCODE_ENTER.toInt()) {
            // Only KeyUp selects, so one press selects once even though both down and up events
            // arrive.
            if (keyEvent.type == KeyEventType.KeyUp) {
                onSelectionChanged(index)
            }
            // Both down and up of these keys are consumed, so other handlers never see them.
            return true
        }
        // Other keys return false and keep propagating.
        return false
    }
}
