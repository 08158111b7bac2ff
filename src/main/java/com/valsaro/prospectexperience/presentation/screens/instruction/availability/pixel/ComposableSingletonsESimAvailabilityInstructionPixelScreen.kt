/*
 * Keeps a composable lambda that renders ESimAvailabilityInstructionPixelScreen with state built
 * by buildPreviewState and inert callbacks.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability.pixel

import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.presentation.utils.buildPreviewState

/**
 * Unlike the other-screen lambda, this one also passes onEvent, which is empty as well, so no
 * event leaves the screen.
 */
val pixelScreenPreview: @Composable () -> Unit = {
    ESimAvailabilityInstructionPixelScreen(
        state = buildPreviewState(),
        onEvent = { },
        onKnowMySimAvailabilityClicked = {},
        onDoNotMyKnowSimAvailabilityClicked = {},
    )
}
