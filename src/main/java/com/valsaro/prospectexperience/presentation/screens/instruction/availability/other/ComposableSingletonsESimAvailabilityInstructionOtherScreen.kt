/*
 * Holds a composable lambda that draws ESimAvailabilityInstructionOtherScreen with state from
 * buildPreviewState and callbacks that do nothing.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability.other

import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.presentation.utils.buildPreviewState

/**
 * Both click handlers are empty lambdas, so tapping either choice changes nothing.
 */
val otherScreenPreview: @Composable () -> Unit = {
    ESimAvailabilityInstructionOtherScreen(
        state = buildPreviewState(),
        onKnowMySimAvailabilityClicked = {},
        onDoNotMyKnowSimAvailabilityClicked = {},
    )
}
