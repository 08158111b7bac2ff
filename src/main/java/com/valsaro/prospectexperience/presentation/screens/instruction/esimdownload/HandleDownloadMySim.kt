/*
 * Handles a DownloadMySIM tap in viewModelScope, flagging the tap in state before the order status
 * check.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/***
 * Extension function to handle Download my Sim event
 */
internal fun ESimDownloadViewModel.handleDownloadMySim(event: ESimSetupDownloadEvent) {
    viewModelScope.launch {
        // The event must be DownloadMySIM, since any other subclass makes this cast throw
        // ClassCastException.
        val onError = (event as ESimSetupDownloadEvent.DownloadMySIM).onError
        updateState { copy(isUserTapDownloadEsim = true) }
        checkOrderStatus(onError = onError)
    }
}
