/*
 * Previews GPASignalDirectionScreen with a state from the manual-location path instead of the
 * default automatic one.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun GPASignalDirectionScreenPreviewManualLocation() {
    GPASignalDirectionScreen(
        state = GPASignalDirectionScreenState(
            isFromAutoLocationFlow = false,
            towerDirection = "S"
        ),
        screenTitle = "Signal direction results",
        screenDesc = "Great news, we found your signal! Ideal placement will be nearest the signal, by a window, and preferably on a top floor.",
        buttonText = "Next",
        onEvent = {}
    )
}
