package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
private suspend fun observeOrderStatus(
    lifecycleOwner: LifecycleOwner,
    viewModel: ESimDownloadViewModel,
    goToSuccessScreen: () -> Unit,
    onError: (BFFException) -> Unit,
    uiState: State<ESimDownloadInstructionState>,
) {
    // The block reruns on each entry to STARTED and is cancelled below it; this call suspends
    // until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Read once per start, so a status that completes while started is not rechecked.
        if (!uiState.value.isOrderStatusInProgress) {
            viewModel.navigateOnOrderComplete(goToSuccessScreen, onError)
        }
    }
}
