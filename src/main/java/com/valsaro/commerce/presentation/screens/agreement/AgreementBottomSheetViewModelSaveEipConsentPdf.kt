/*
 * Saves a base64-encoded PDF under the given file name and reports the outcome as a boolean on the
 * view model's event stream: true on success, false on failure.
 */
package com.valsaro.commerce.presentation.screens.agreement

import android.content.Context
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.core.errorhandling.domain.model.ErrorContent

private suspend fun AgreementBottomSheetViewModel.saveEipConsentPDFContent(
    base64String: String,
    fileName: String,
    context: Context
) {
    // Collecting suspends the caller until the save flow completes.
    savePdfFileUseCase
        .savePdfFile(context, base64String, fileName)
        .dataResultMap { it }
        .collect { result ->
            when (result) {
                is DataResult.Error -> {
                    // A failure first goes to the global error handler with commerce context and
                    // the error logging callbacks, and only then is false emitted; closing the
                    // handler's popup does nothing.
                    globalErrorHandler.onError(
                        throwable = result,
                        contexts = ErrorContent.COMMERCE,
                        customScreenName = false,
                        logTracing = logErrorImpressionUseCase::logImpression,
                        logTracingInteraction = logErrorButtonInteractionUseCase::logButtonInteraction,
                        onPopupClosed = {}
                    )
                    mutableEvents.emit(false)
                }

                is DataResult.Success -> {
                    mutableEvents.emit(true)
                }
            }
        }
}
