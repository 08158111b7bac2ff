package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState

// Screen content with a default state and no-op callbacks
val esimDownloadInstructionPixelLambda: @Composable () -> Unit = {
    ESimAvailabilityInstructionPixelScreen(
        ESimDownloadInstructionState(),
        "",
        {},
        {},
        {}
    )
}
