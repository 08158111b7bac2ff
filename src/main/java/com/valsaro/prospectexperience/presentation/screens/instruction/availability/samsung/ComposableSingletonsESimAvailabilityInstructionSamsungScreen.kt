/*
 * Stores a composable lambda that renders ESimAvailabilityInstructionSamsungScreen using
 * buildPreviewState for its state and no-op callbacks.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability.samsung

import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.presentation.utils.buildPreviewState

/**
 * The onEvent handler and both click handlers are empty, so any interaction with the screen has no
 * effect here.
 */
val samsungScreenPreview: @Composable () -> Unit = {
    ESimAvailabilityInstructionSamsungScreen(
        state = buildPreviewState(),
        onEvent = { },
        onKnowMySimAvailabilityClicked = {},
        onDoNotMyKnowSimAvailabilityClicked = {},
    )
}
