package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import androidx.lifecycle.viewModelScope
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.presentation.utils.activationStatuses
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber

fun ESimDownloadViewModel.checkOrderStatus(onError: (bffException: BFFException) -> Unit) {
    viewModelScope.launch {
        updateState(checkingOrderStatusState)
        // Three passes, i = 0..2. A 5-second wait follows only passes 0 and 1, so there are at
        // most 10 s of waiting.
        for(i in 0 until 3){
            orderStatusRepository.observeOrderStatus()
                .transform { orderStatusResponse ->
                    if(!orderStatusResponse.isActivationComplete()){
                        // Throwing sends an incomplete activation through retryWhen. Once retrying
                        // stops, catch sets the pending state and the pass ends with no wait.
                        throw(BFFException(errorType = ErrorType.ESIM_PENDING, errorCode = "3333", errorCodeType = orderStatusResponse.subStatus))
                    }
                    emit(orderStatusResponse)
                }.distinctUntilChanged()
                .retryWhen { cause, _ ->
                    orderStatusRetryPolicy
                }
                .catch { throwable ->
                    Timber.e(throwable,"checkOrderStatus() Fetch orderStatusResponse error: ${throwable}")
                    updateState(esimPendingState)
                }
                .collect {
                    Timber.d("checkOrderStatus() Fetch orderStatusResponse success: $it")
                    updateState(orderStatusFetchedState)
                    // Case-insensitive match against the first order line's status. A missing line
                    // or status matches nothing.
                    val activationStatus = activationStatuses.firstOrNull { status ->
                        status.lowercase() == it?.orderLines?.firstOrNull()?.lineStatus?.lowercase()
                    }
                    if(!activationStatus.isNullOrBlank()){
                        updateState(novaActivationCreatedState)
                        // Cancels the launched coroutine, so the loop stops at its next suspension
                        // point and no further passes poll.
                        this.cancel("Status completed, no more api calls")
                    }else if(i != 2){
                        delay(5000L)
                    }else if(it?.status.equals("Cancelled", true)){
                        // Last attempt: the final status is reported as an error
                        saveTrialErrorUseCase.localRepository.saveTrialError()
                        updateState(installErrorState)
                        onError(BFFException(errorType = ErrorType.E_SIM_INSTALL_ERROR, errorCode = "3333", errorCodeType = "Check order status fail", userErrorMessage = "Check order status fail"))
                    }else if ((it?.status ?: "").startsWith("fail", true)) {
                        saveTrialErrorUseCase.localRepository.saveTrialError()
                        updateState(noCachedOrderStatusState)
                        onError(BFFException(errorType = ErrorType.NO_CACHED_ORDER_STATUS_REQUEST, errorCode = "3333", errorCodeType = "Check order status fail", userErrorMessage = "Check order status fail"))
                    } else {
                        updateState(esimPendingState)
                        onError(BFFException(errorType = ErrorType.ESIM_PENDING, errorCode = "3333", errorCodeType = it?.subStatus, userErrorMessage = "Your eSIM is pending"))
                    }
                }
        }
    }
}
