/*
 * Reducer that copies the state with isLoadingScreenShow true; unlike the ShowLoadingScreen
 * reducers, it leaves isOrderStatusInProgress as it was.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

internal object OrderStatusFailedState : (ESimDownloadInstructionState) -> ESimDownloadInstructionState {
    override fun invoke(state: ESimDownloadInstructionState): ESimDownloadInstructionState {
        return state.copy(
            isLoadingScreenShow = true
        )
    }
}
