/*
 * Reducer that copies the state with both isOrderStatusInProgress and isLoadingScreenShow set to
 * false, clearing the two flags in one step.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

internal object ClearOrderStatusLoading : (ESimDownloadInstructionState) -> ESimDownloadInstructionState {
    override fun invoke(state: ESimDownloadInstructionState): ESimDownloadInstructionState {
        return state.copy(
            isOrderStatusInProgress = false,
            isLoadingScreenShow = false
        )
    }
}
