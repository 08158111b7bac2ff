package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel.ESimInstallCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun ESimDownloadViewModel.handleInstallCallBack( it: ESimInstallCallBack, stateFlow: FlowCollector<String>, onError: (bffException: BFFException) -> Unit, scope: CoroutineScope
) {
    Timber.d("downloadESIM() eSimInstallCallBack:$it")
    when (it) {
        is ESimInstallCallBack.Success -> {
            stateFlow.emit("installation successfully")
        }
        is ESimInstallCallBack.Failure -> {
            // Failures only increment installRetryCount until it reaches 3. The next failure
            // clears the trial error, reports E_SIM_INSTALL_ERROR and cancels scope.
            if(installRetryCount < 3 ){
                installRetryCount++
            }else{
                saveTrialErrorUseCase.localRepository.saveTrialError()
                onError(BFFException(errorType = ErrorType.E_SIM_INSTALL_ERROR, errorCode = "0", errorCodeType = "EngineerSDK",
                    userErrorMessage = "EngineerSDK ${it.message}"))
                // onError runs before the cancellation, so the error is reported even though scope
                // stops right after.
                scope.cancel()
            }
        }
    }
}
