/*
 * Reacts to each eSIM install outcome during a download. DownloadESimInstallCollector forwards
 * every callback to handleInstallCallBack. That function reports success as a text on the download
 * state flow, ignores resolving, and counts failures. Once a failure arrives with
 * installRetryCount already at three or more, it saves the trial error, reports
 * E_SIM_INSTALL_ERROR and cancels the given scope.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel.ESimInstallCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun ESimDownloadViewModel.handleInstallCallBack( it: ESimInstallCallBack, stateFlow: FlowCollector<String>, onError: (bffException: BFFException) -> Unit, scope: CoroutineScope
) {
    Timber.d("downloadESIM() eSimInstallCallBack:$it")
    when (it) {
        is ESimInstallCallBack.Success -> {
            stateFlow.emit("installation successfully")
        }
        is ESimInstallCallBack.Failure -> {
            // Failures that find the counter below 3 only raise it, so nothing reaches onError
            // until the counter has reached 3.
            if(installRetryCount < 3 ){
                installRetryCount++
            }else{
                saveTrialErrorUseCase.localRepository.saveTrialError()
                onError(BFFException(errorType = ErrorType.E_SIM_INSTALL_ERROR, code = "0", errorClass = "EngineerSDK",
                    msg = "EngineerSDK ${it.error}"))
                // Cancelling the scope passed in stops any further work running in it after the
                // error is reported.
                scope.cancel()
            }
        }
        is ESimInstallCallBack.Resolving -> {}
    }
}

/** Hands each install outcome of [ESimDownloadViewModel.installFlow] to handleInstallCallBack. */
internal class DownloadESimInstallCollector(
    private val collector: FlowCollector<String>,
    private val model: ESimDownloadViewModel,
    private val onError: (BFFException) -> Unit,
    private val scope: CoroutineScope,
) : FlowCollector<ESimInstallCallBack> {
    /**
     * Each value is passed on unchanged, along with the state collector, error callback and scope
     * given at construction.
     */
    override suspend fun emit(value: ESimInstallCallBack) {
        model.handleInstallCallBack(value, collector, onError, scope)
    }
}
