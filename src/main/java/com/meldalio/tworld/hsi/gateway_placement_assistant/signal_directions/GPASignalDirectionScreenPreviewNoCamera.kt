/*
 * Previews GPASignalDirectionScreen with the no-camera dialog flag set, using fixed texts and an
 * onEvent that drops every event.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun GPASignalDirectionScreenPreviewNoCamera() {
    GPASignalDirectionScreen(
        state = GPASignalDirectionScreenState(
            isNoCameraDialogVisible = true,
            towerDirection = "E"
        ),
        screenTitle = "Signal direction results",
        screenDesc = "Great news, we found your signal! Ideal placement will be nearest the signal, by a window, and preferably on a top floor.",
        buttonText = "Next",
        onEvent = {}
    )
}
