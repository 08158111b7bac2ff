/*
 * Handles the trouble link: it sends OnWrongLinkClick tagged "pixel" first and only then opens the
 * trouble bottom sheet, so the event is recorded before the sheet appears.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
internal class PixelWrongLinkClick(
    private val onEvent: (ESimSetupDownloadEvent) -> Unit,
    private val openTroubleBottomSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(ESimSetupDownloadEvent.OnWrongLinkClick("pixel"))
        openTroubleBottomSheet()
    }
}
