/*
 * Previews GPASignalDirectionScreen with the missing-accelerometer dialog flag set in its state
 * and every event ignored.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun GPASignalDirectionScreenPreviewNoAccelerometer() {
    GPASignalDirectionScreen(
        state = GPASignalDirectionScreenState(
            isNoAccelerometerDialogVisible = true,
            towerDirection = "NE"
        ),
        screenTitle = "Signal direction results",
        screenDesc = "Great news, we found your signal! Ideal placement will be nearest the signal, by a window, and preferably on a top floor.",
        buttonText = "Next",
        onEvent = {}
    )
}
