package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Manual-location preview: only isFromAutoLocationFlow is switched off, and every other state
 * field keeps its default value.
 */
@Preview
@Composable
fun GPASignalDirectionScreenPreviewManualLocation() {
    GPASignalDirectionScreen(
        stateData = GPASignalDirectionScreenState(
            isFromAutoLocationFlow = false,
            towerDirection = "S"
        ),
        mainHeading = "Signal direction results",
        subHeading = "Great news, we found your signal! Ideal placement will be nearest the signal, by a window, and preferably on a top floor.",
        buttonTitle = "Next",
        onCtaClicked = {}
    )
}
