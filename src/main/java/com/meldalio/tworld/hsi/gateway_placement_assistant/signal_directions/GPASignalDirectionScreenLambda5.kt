/*
 * Stores the five screen arguments as private vals and forwards them by name to
 * GPASignalDirectionScreen on each invoke, so every call uses the values captured at construction.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.Composable

// Recomposes GPASignalDirectionScreen with the arguments it was first called with.
internal class GPASignalDirectionScreenLambda5(
    private val state: GPASignalDirectionScreenState,
    private val screenTitle: String,
    private val screenDesc: String,
    private val buttonText: String,
    private val onEvent: (GPASignalDirectionEvent) -> Unit
    ) {
    @Composable
    operator fun invoke() {
        GPASignalDirectionScreen(state = state,
            screenTitle = screenTitle,
            screenDesc = screenDesc,
            onEvent = onEvent,
            buttonText = buttonText)
    }
}
