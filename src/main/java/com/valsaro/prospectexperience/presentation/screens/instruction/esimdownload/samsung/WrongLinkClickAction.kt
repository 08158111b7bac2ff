/*
 * Handles the wrong-link tap. It first reports OnWrongLinkClick tagged "samsung", then passes true
 * to isBottomSheetOpen to ask for the bottom sheet.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

class WrongLinkClickAction(
    private val onEvent: (ESimSetupDownloadEvent) -> Unit,
    private val isBottomSheetOpen: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(ESimSetupDownloadEvent.OnWrongLinkClick("samsung"))
        isBottomSheetOpen(true)
    }
}
