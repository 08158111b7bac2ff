/*
 * Wraps the instruction screen as a composable function object. It stores the screen's five
 * arguments and passes them unchanged to ESimAvailabilityInstructionPixelScreen when invoked.
 * Because the state is fixed when the object is built, showing a new state needs a new instance.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import androidx.compose.runtime.Composable

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
internal class PixelScreenContent(
    private val state: ESimDownloadInstructionState,
    private val networkOperatorName: String,
    private val onEvent: (ESimSetupDownloadEvent) -> Unit,
    private val openTroubleBottomSheet: () -> Unit,
    private val onError: (BFFException) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ESimAvailabilityInstructionPixelScreen(
            state,
            networkOperatorName,
            onEvent,
            openTroubleBottomSheet,
            onError
        )
    }
}
