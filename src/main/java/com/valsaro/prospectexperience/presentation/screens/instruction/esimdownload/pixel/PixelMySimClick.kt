/*
 * Handles the download button by sending a DownloadMySIM event tagged "pixel". The onError
 * callback travels inside the event, so whoever handles the event decides when a failure reaches
 * the caller.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
internal class PixelMySimClick(
    private val onEvent: (ESimSetupDownloadEvent) -> Unit,
    private val onError: (BFFException) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(ESimSetupDownloadEvent.DownloadMySIM("pixel", onError))
    }
}
