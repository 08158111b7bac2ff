/*
 * Renders the eSIM availability screen in the IDE preview inside the magenta theme, using a
 * default-constructed state and no-op callbacks.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability.other

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityInstructionState

@Preview
@Composable
fun PreviewESimAvailabilityInstructionOtherScreen() =
    TMOThemeMagenta(content = {
        ESimAvailabilityInstructionOtherScreen(
            state = ESimAvailabilityInstructionState(),
            onKnowMySimAvailabilityClicked = {},
            onDoNotMyKnowSimAvailabilityClicked = {}
        )
    })
