/*
 * Removes the selected trade-in device by collecting a flow built on the selected-device flow and
 * sending each result to the success handler or the error handler.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.launch

/**
 * Attempts to remove the trade-in device.
 */
internal suspend fun EditTradeInDeviceScreenViewModel.performRemoveTradeIn(onFinished: () -> Unit) {
    var response: RemoveTradeInResponse? = null
    dataResultFlatMapConcat(
        transformation = { response = it },
        selectedTradeInDeviceUseCase.selectedDeviceFlow()
    )
        .collect {
            it.onSuccess { handleRemoveTradeInSuccess(onFinished, this) }
            it.onError<Unit, Throwable> {
                // The error handler runs in its own coroutine on viewModelScope, so collection
                // does not wait for it to finish.
                viewModelScope.launch { handleRemoveTradeInError(this@performRemoveTradeIn, it) }
            }
        }
}
