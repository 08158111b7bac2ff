/*
 * Polls the cached trial order's status and acts on the first activation it finds, for up to three
 * passes. Each pass builds a new flow: the request becomes a status flow, responses without order
 * lines are thrown as pending, and retries and failures are handled before collect sees a
 * response. An activated line either shows the loading screen for a download the user asked for or
 * moves on to the eSIM download check. After the last pass, a status that is still not activated
 * is reported through onError.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import androidx.lifecycle.viewModelScope
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.model.request.model.OrderStatusResponse
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.valsaro.prospectexperience.presentation.utils.activationStatuses
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber

/** A response without order lines tells nothing of the line's activation yet. */
private fun OrderStatusResponse.isActivationComplete() = orderLines.isNotEmpty()

/**
 * Reducer used for every pending or failed outcome: it clears the in-progress and loading flags
 * and raises the error flag.
 */
private val esimPendingState: (ESimDownloadInstructionState) -> ESimDownloadInstructionState =
    { it.copy(isOrderStatusInProgress = false, isOrderStatusError = true, isLoadingScreenShow = false) }

/**
 * Polls the status of the cached trial order. Once its line is activated, a download the user
 * asked for goes on (the loading screen shows); otherwise [onSuccess] runs if the eSIM is already
 * installed. A final status that is not an activation is reported through [onError].
 */
fun ESimDownloadViewModel.checkOrderStatus(
    onSuccess: () -> Unit = {},
    onError: (bffException: BFFException) -> Unit
) {
    viewModelScope.launch {
        // Applied before the first request, so the screen shows progress for all passes.
        updateState(CheckOrderStatusInProgress)
        // The pass index is handed to shouldRetryOrderStatus and picks between waiting and
        // reporting, so it has to stay in step with the i != 2 check below.
        for(i in 0 until 3){
            getClientFactUseCase.getTrialOrderStatusRequest()
                .flatMapConcat { getOrderStatusFlow(it) }
                .transform { orderStatusResponse ->
                    if(!orderStatusResponse.isActivationComplete()){
                        // Throwing here sends a response that has no order lines to retryWhen and
                        // then catch, never to collect.
                        throw(BFFException(errorType = ErrorType.ESIM_PENDING, code = "3333", errorClass = orderStatusResponse.subStatus))
                    }
                    emit(orderStatusResponse)
                }.distinctUntilChanged()
                .retryWhen { cause, attempt ->
                    shouldRetryOrderStatus(cause, attempt, i)
                }
                .catch { throwable ->
                    Timber.e(throwable,"checkOrderStatus() Fetch orderStatusResponse error: ${throwable}")
                    // catch completes the flow normally, so the loop goes on to its next pass
                    // without the 5 second delay.
                    updateState(esimPendingState)
                }
                .collect {
                    Timber.d("checkOrderStatus() Fetch orderStatusResponse success: $it")
                    // Compares the first order line's lineStatus with each known activation
                    // status, ignoring case; a null line or status matches nothing.
                    val activationStatus = activationStatuses.firstOrNull { status ->
                        status.lowercase() == it?.orderLines?.firstOrNull()?.lineStatus?.lowercase()
                    }
                    if(!activationStatus.isNullOrBlank()){
                        // Read before the activated update is applied, so the branch uses the
                        // value from before that update.
                        val downloadAsked = currentState.isUserTapDownloadEsim
                        updateState(OrderActivatedStateUpdate)
                        if (downloadAsked) {
                            updateState(ShowLoadingScreen1)
                        } else {
                            updateState(ClearOrderStatusLoading)
                            checkESIMDownloadStatus(onError, onSuccess)
                        }
                        // this is the launched coroutine's scope, so cancelling it also stops the
                        // remaining passes of the loop.
                        this.cancel("Status completed, no more api calls")
                    }else if(i != 2){
                        // Passes 0 and 1 wait 5 seconds before asking again; only pass 2 reaches
                        // the reporting branches.
                        delay(5000L)
                    }else if(it?.status.equals("Cancelled", true)){
                        // Last attempt: the final status is reported as an error
                        saveTrialErrorUseCase.localRepository.saveTrialError()
                        updateState(esimPendingState)
                        onError(BFFException(errorType = ErrorType.E_SIM_INSTALL_ERROR, code = "3333", errorClass = "Check order status fail", msg = "Check order status fail"))
                    }else if ((it?.status ?: "").startsWith("fail", true)) {
                        saveTrialErrorUseCase.localRepository.saveTrialError()
                        updateState(esimPendingState)
                        onError(BFFException(errorType = ErrorType.NO_CACHED_ORDER_STATUS_REQUEST, code = "3333", errorClass = "Check order status fail", msg = "Check order status fail"))
                    } else {
                        // Any other final status, such as one still in progress, is reported as
                        // pending with its subStatus.
                        updateState(esimPendingState)
                        onError(BFFException(errorType = ErrorType.ESIM_PENDING, code = "3333", errorClass = it?.subStatus, msg = "Your eSIM is pending"))
                    }
                }
        }
    }
}
