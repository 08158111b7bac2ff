package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * isCameraModeSelected is a Boolean, so this preview (false) and TabRowsHandler1Preview (true) together
 * cover both states.
 */
@Preview
@Composable
fun TabRowsHandler0Preview() {
    com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions.TabRowsHandler(
        isCameraModeSelected = false,
        mapText = "Map",
        cameraText = "Camera",
        onTabChanged = {}
    )
}
