/*
 * Previews GPASignalDirectionCameraScreen with the arrow set to LEFT, wrapped in a full-size
 * Column for the required ColumnScope. Every text parameter gets a literal value in place of its
 * localized default.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun GPASignalDirectionCameraScreenPreviewLeftArrow() {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // LEFT reaches the else branches of both whens, which give the left text and a 270 degree
        // rotation.
        GPASignalDirectionCameraScreen(
            state = GPASignalDirectionScreenState(
                lottieArrowDirection = LottieArrowDirection.LEFT
            ),
            moveUpText = "Move camera up",
            moveDownText = "Move camera down",
            moveRightText = "Turn right",
            moveLeftText = "Turn left",
            almostThereText = "Almost there!",
            matchedTitleText = "This looks like a good spot!",
            matchedSubtitleText = "Ideally, your gateway should be near a window."
        )
    }
}
