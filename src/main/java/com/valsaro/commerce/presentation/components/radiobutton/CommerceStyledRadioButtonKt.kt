/*
 * Previews a radio group of three styled buttons and defines a key-driven click modifier. The
 * modifier turns one chosen hardware key into a press and release on an interaction source, and a
 * click when the key is let go. It keeps two pieces of remembered state. One is the layout centre,
 * refreshed from pointer input and used as the press position. The other is the press still in
 * progress, so each release pairs with its own press.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEventType.Companion.KeyDown
import androidx.compose.ui.input.key.KeyEventType.Companion.KeyUp
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroup

@Composable
internal fun CustomRadioGroupPreview() {
    TMOStyledRadioGroup(
        modifier = Modifier.padding(LocalTWValues.current.literals.cartScreen),
        content = {
            repeat(3) {
                // Indices run 0 to 2, so only the middle button shows as selected, and the empty
                // onClick means the selection never changes.
                StyledRadioButton(
                    modifier = Modifier.padding(vertical = 10.dp),
                    onClick = {},
                    selected = it == 1,
                    title = "Radio Button $it",
                    subtitle = "Optional Subtitle"
                )
            }
        }
    )
}

/**
 * Emits press/release interactions for the given key code and invokes [onClick] when the key is released.
 */
private fun Modifier.keyClickInteraction(
    interactionSource: MutableInteractionSource?,
    enabled: Boolean,
    keycode: Int,
    onClick: () -> Unit,
): Modifier = composed {
    // This stays at Offset.Zero until the pointerInput block has run and measured the size.
    val center: MutableState<Offset> = remember { mutableStateOf(Offset.Zero) }
    // Holding the open Press lets each Release refer to the exact Press it ends.
    val activePressEvent = remember { mutableStateOf<PressInteraction.Press?>(null) }
    this
        .pointerInput(key1 = interactionSource, key2 = enabled) {
            // This restarts when interactionSource or enabled changes; a 200x80 px size gives
            // Offset(100f, 40f).
            center.value = size.center.let { Offset(it.x.toFloat(), it.y.toFloat()) }
        }
        .onKeyEvent {
            val kc = it.nativeKeyEvent.keyCode
            if (kc == keycode) {
                if (interactionSource != null) {
                    val currentPressEvent = activePressEvent.value
                    when (it.type) {
                        KeyDown -> {
                            // Auto-repeat KeyDown events while the key is held emit no second
                            // Press.
                            if (currentPressEvent == null) {
                                val pressEvent = PressInteraction.Press(center.value)
                                activePressEvent.value = pressEvent
                                interactionSource.tryEmit(pressEvent)
                            }
                        }
                        KeyUp -> {
                            // A KeyUp with no recorded Press, such as one whose KeyDown went
                            // elsewhere, emits nothing.
                            if (currentPressEvent != null) {
                                interactionSource.tryEmit(
                                    PressInteraction.Release(currentPressEvent)
                                )
                                activePressEvent.value = null
                            }
                        }
                    }
                }
                // The click fires on every matching KeyUp, even with a null interactionSource or
                // no prior KeyDown.
                if (it.type == KeyUp) {
                    onClick()
                }
                // Both down and up of the matching key are consumed; any other key returns false
                // and keeps propagating.
                return@onKeyEvent true
            }
            return@onKeyEvent false
        }
}
