/*
 * Turns arrow-key presses into pan steps for a zoomed image. When keyboardScale is not exactly 1f,
 * each key-down on a direction key launches a PanOffsetCoroutine in scope that moves the shared
 * offset by one step. Other keys, key-up events and an unzoomed image return false, so the event
 * is not consumed.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class KeyPanHandler(
    private val keyboardPanOffsetFloat: Float,
    private val scope: CoroutineScope,
    private val keyboardScale: MutableFloatState,
    private val offset: MutableState<Offset>
) : (KeyEvent) -> Boolean {

    // Pans the zoomed image on key-down; returns whether the event was consumed.
    override fun invoke(event: KeyEvent): Boolean =
        if (keyboardScale.value != 1f && event.type == KeyEventType.KeyDown) {
            // The signs are inverted: with a step of 50, DirectionUp gives Offset(0, 50), which
            // shifts the content down to show more of its top.
            val offsetChange = when (event.key) {
                Key.DirectionUp -> Offset(0f, keyboardPanOffsetFloat)
                Key.DirectionDown -> Offset(0f, -keyboardPanOffsetFloat)
                Key.DirectionLeft -> Offset(keyboardPanOffsetFloat, 0f)
                Key.DirectionRight -> Offset(-keyboardPanOffsetFloat, 0f)
                else -> return false
            }
            // True means the pan was launched, not that it has finished.
            scope.launch { PanOffsetCoroutine(offsetChange, offset).invoke() }
            true
        } else false
}
