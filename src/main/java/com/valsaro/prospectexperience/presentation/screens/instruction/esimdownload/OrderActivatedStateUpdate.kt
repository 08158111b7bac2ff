package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

/***
 * Object to update the Instruction State so that the download and installation cards are shown
 */
internal object OrderActivatedStateUpdate : (ESimDownloadInstructionState) -> ESimDownloadInstructionState {
    /**
     * Only the two card flags change and copy carries every other field over, so applying this
     * twice gives the same state.
     */
    override fun invoke(state: ESimDownloadInstructionState) = state.copy(
        showMyESimDownloadCard = true,
        showMyESimInstallationCard = true
    )
}
