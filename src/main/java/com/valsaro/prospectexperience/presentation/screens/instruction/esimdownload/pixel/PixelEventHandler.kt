/*
 * Forwards each event unchanged to the view model's onEvent. It can be passed wherever a plain
 * (ESimSetupDownloadEvent) -> Unit callback is expected, and it holds only the view model
 * reference.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
internal class PixelEventHandler(
    private val viewModel: ESimDownloadViewModel,
) : (ESimSetupDownloadEvent) -> Unit {
    override fun invoke(event: ESimSetupDownloadEvent) {
        viewModel.onEvent(event)
    }
}
