package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

/***
 * Object to update the Instruction State once the order's line is activated
 */
internal object OrderActivatedStateUpdate : (ESimDownloadInstructionState) -> ESimDownloadInstructionState {
    /**
     * Only the two order flags change and copy carries every other field over, so applying this
     * twice gives the same state.
     */
    override fun invoke(state: ESimDownloadInstructionState) = state.copy(
        isOrderActivated = true,
        isOrderStatusError = false
    )
}
