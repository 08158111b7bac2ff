package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * This matches TabRowsHandler0Preview except that isCameraModeSelected is true. The titles are the same, so
 * only the selection differs.
 */
@Preview
@Composable
fun TabRowsHandler1Preview() {
    com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions.TabRowsHandler(
        isCameraModeSelected = true,
        mapText = "Map",
        cameraText = "Camera",
        onTabChanged = {}
    )
}
