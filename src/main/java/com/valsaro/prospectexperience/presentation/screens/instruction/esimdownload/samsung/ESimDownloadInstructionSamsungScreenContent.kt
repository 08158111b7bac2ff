/*
 * Bundles the inputs of the Samsung eSIM instruction screen so they can be rendered later.
 * Invoking it composes ESimDownloadInstructionSamsungScreen with the stored state, the event and
 * error callbacks, and the bottom-sheet callback, and it passes isOpenBottomSheet through as
 * isBottomSheetVisible.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import androidx.compose.runtime.Composable
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

class ESimDownloadInstructionSamsungScreenContent(
    private val state: ESimDownloadInstructionState,
    private val onEvent: (ESimSetupDownloadEvent) -> Unit,
    private val isBottomSheetOpen: (Boolean) -> Unit,
    private val isOpenBottomSheet: Boolean,
    private val onError: (BFFException) -> Unit,
) {
    @Composable
    operator fun invoke() {
        ESimDownloadInstructionSamsungScreen(
            state = state,
            onEvent = onEvent,
            isBottomSheetOpen = isBottomSheetOpen,
            isBottomSheetVisible = isOpenBottomSheet,
            onError = onError,
        )
    }
}
