/*
 * Reducer that shows the loading screen and clears isOrderStatusInProgress, giving the same copy
 * as ShowLoadingScreen1 and ShowLoadingScreen3.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

internal object ShowLoadingScreen2 : (ESimDownloadInstructionState) -> ESimDownloadInstructionState {
    override fun invoke(state: ESimDownloadInstructionState): ESimDownloadInstructionState {
        return state.copy(
            isLoadingScreenShow = true,
            isOrderStatusInProgress = false
        )
    }
}
