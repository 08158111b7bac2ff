/*
 * Previews GPASignalDirectionScreen with the no-compass dialog flag set, while the other dialog
 * flags and camera mode keep their false defaults.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun GPASignalDirectionScreenPreviewNoCompass() {
    GPASignalDirectionScreen(
        state = GPASignalDirectionScreenState(
            isNoCompassDialogVisible = true,
            towerDirection = "N"
        ),
        screenTitle = "Signal direction results",
        screenDesc = "Great news, we found your signal! Ideal placement will be nearest the signal, by a window, and preferably on a top floor.",
        buttonText = "Next",
        onEvent = {}
    )
}
