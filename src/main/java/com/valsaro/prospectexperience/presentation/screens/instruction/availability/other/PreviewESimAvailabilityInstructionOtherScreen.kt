package com.valsaro.prospectexperience.presentation.screens.instruction.availability.other

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityInstructionState

@ThemeMagentaPreview
@Composable
fun PreviewESimAvailabilityInstructionOtherScreen() =
    TMOThemeMagenta(content = {
        ESimAvailabilityInstructionOtherScreen(
            state = ESimAvailabilityInstructionState(),
            onKnowMySimAvailabilityClicked = {},
            onDoNotMyKnowSimAvailabilityClicked = {}
        )
    })
