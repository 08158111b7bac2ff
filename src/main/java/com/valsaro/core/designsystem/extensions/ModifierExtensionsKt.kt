package com.valsaro.core.designsystem.extensions

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.center
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Configures keyboard and touch events based on the selection of the "space" key.
 * This function initiates and completes touch events only when the "space" key is pressed and released.
 *
 * @param enabled Used as a key for restarting the pointer input handling.
 * @param source The source of processing touch interactions that streams down to the raw layer node within the modifier.
 * @param onClick Callback triggered upon completion of the press action.
 * @return A composed [Modifier] that applies the keyboard and touch event configurations.
 */
fun Modifier.spaceKeyClickModifier(enabled: Boolean, source: MutableInteractionSource?, onClick: () -> Unit) = composed {
    // The node's center, used as the press position; it stays Zero until the pointer input block
    // has run.
    val size = remember { mutableStateOf(Offset.Zero) }
    // Holds the press currently shown; null means no key-down is pending, so repeats and unmatched
    // key-ups emit nothing.
    val centerPress: MutableState<PressInteraction.Press?> = remember { mutableStateOf(null) }
    var centerOffset by size
    var centerPressEvent by centerPress

    this.pointerInput(source, enabled) {
        // Runs when pointer input starts and again when source or enabled changes; it records the
        // center without waiting for pointer events.
        centerOffset = Offset(this.size.center.x.toFloat(), this.size.center.y.toFloat())
    }.onKeyEvent {
        var result = false
        if (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE) {
            if (source != null) {
                // Process the action of the key when it is pressed
                if (it.type == KeyEventType.KeyDown) {
                    // Auto-repeat sends more KeyDown events while the key is held; only the first
                    // emits a Press.
                    if (centerPressEvent == null) {
                        centerPressEvent = PressInteraction.Press(centerOffset)
                        source.tryEmit(centerPressEvent!!)
                    }
                } else if (it.type == KeyEventType.KeyUp) {
                    if (centerPressEvent != null) {
                        // Remove the Press from center handling if it is being kept track of and generate a Release
                        source.tryEmit(PressInteraction.Release(centerPressEvent!!))
                        // Clearing it lets the next KeyDown start a new Press.
                        centerPress.value = null
                    }
                }
            }
            // The click fires on KeyUp even when source is null or no Press was emitted.
            if (it.type == KeyEventType.KeyUp) {
                result = true
            }
            if (result) {
                onClick()
            }
            // Every space event is consumed, KeyDown included, so none reaches handlers further
            // up.
            result = true // consume other events
        }
        result
    }
}

/**
 * Configures keyboard and touch events based on the selection of the "enter" key.
 * This function initiates and completes touch events only when the "enter" key is pressed and released.
 *
 * @param enabled Used as a key for restarting the pointer input handling.
 * @param source The source of processing touch interactions that streams down to the raw layer node within the modifier.
 * @param onClick Callback triggered upon completion of the press action.
 * @return A composed [Modifier] that applies the keyboard and touch event configurations.
 */
fun Modifier.enterKeyClickModifier(enabled: Boolean, source: MutableInteractionSource?, onClick: () -> Unit) = composed {
    val size = remember { mutableStateOf(Offset.Zero) }
    val centerPress: MutableState<PressInteraction.Press?> = remember { mutableStateOf(null) }
    var centerOffset by size
    var centerPressEvent by centerPress

    this.pointerInput(source, enabled) {
        centerOffset = Offset(this.size.center.x.toFloat(), this.size.center.y.toFloat())
    }.onKeyEvent {
        var result = false
        // Same flow as the space handler: every enter event is consumed and the click fires on
        // KeyUp.
        if (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
            if (source != null) {
                // Process the action of the key when it is pressed
                if (it.type == KeyEventType.KeyDown) {
                    if (centerPressEvent == null) {
                        centerPressEvent = PressInteraction.Press(centerOffset)
                        source.tryEmit(centerPressEvent!!)
                    }
                } else if (it.type == KeyEventType.KeyUp) {
                    if (centerPressEvent != null) {
                        // Remove the Press from center handling if it is being kept track of and generate a Release
                        source.tryEmit(PressInteraction.Release(centerPressEvent!!))
                        centerPress.value = null
                    }
                }
            }
            if (it.type == KeyEventType.KeyUp) {
                result = true
            }
            if (result) {
                onClick()
            }
            result = true // consume other events
        }
        result
    }
}

// Raises the minimum width to the content's min intrinsic width, capped at the maximum height
fun minWidthAtLeastHeight() = Modifier.layout { measurable, constraints ->
    val childWidth =
        measurable.minIntrinsicWidth(constraints.maxHeight)

    // With maxHeight 48, a min intrinsic width of 30 gives minWidth 30; one of 60 is capped at 48.
    val newWidth = minOf(childWidth, constraints.maxHeight, constraints.maxWidth)

    val newConstraints = constraints.copy(minWidth = newWidth)
    val placeable = measurable.measure(newConstraints)

    layout(placeable.width, placeable.height) {
        // The layout takes the child's measured size, so the child is placed at the origin.
        placeable.placeRelative(0, 0)
    }
}

/**
 * composed supplies the composable scope needed to read TMOTheme colors.
 */
fun Modifier.tmoNativeFocusBackground(isFocused: Boolean) = composed {
    val backgroundColor = if (isFocused) {
        TMOTheme.colorScheme.focusBackground
    } else {
        Color.Transparent
    }
    this.background(
        color = backgroundColor,
        shape = RectangleShape
    )
}

/**
 * Never narrower than tall: a short label, like a single digit, still gets a round chip.
 */
fun Modifier.minWidthAtLeastHeight() = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val width = maxOf(placeable.width, placeable.height).coerceAtMost(constraints.maxWidth)
    layout(width, placeable.height) {
        placeable.placeRelative((width - placeable.width) / 2, 0)
    }
}
