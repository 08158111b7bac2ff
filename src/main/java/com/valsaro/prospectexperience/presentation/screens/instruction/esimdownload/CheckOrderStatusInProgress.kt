/*
 * Reducer that returns a copy of the state with isOrderStatusInProgress set to true, so every
 * other field carries over unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

internal object CheckOrderStatusInProgress : (ESimDownloadInstructionState) -> ESimDownloadInstructionState {
    override fun invoke(state: ESimDownloadInstructionState): ESimDownloadInstructionState {
        return state.copy(
            isOrderStatusInProgress = true
        )
    }
}
