/*
 * Turns a failure from the download chain into an analytics event and, where it applies, an
 * onError call. Each case tracks a fixed error message with code 0 before anything else. Server
 * failures pass through as they are, while a timeout is rebuilt as a BFFException so the screen
 * deals with one exception type.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import kotlinx.coroutines.TimeoutCancellationException
import timber.log.Timber

/**
 * Terminal handler: what to do if any step of the main chain throws.
 * Handles [BFFException] and [TimeoutCancellationException]; other errors are only logged.
 */
internal class DownloadESimErrorHandler(
    private val model: ESimDownloadViewModel,
    private val onError: (BFFException) -> Unit,
) {
    fun handle(e: Throwable) {
        Timber.d("downloadESIM() error: $e")
        when (e) {
            is BFFException -> {
                model.analyticsManager.trackError(
                    "eSIM install Failed",
                    "eSIM install Failed",
                    "eSIM install Failed",
                    0,
                )
                // A BFFException whose errorType is null is still tracked but never reaches
                // onError, so the screen gets no error callback for it.
                if (e.errorType != null) {
                    onError(e)
                }
            }

            is TimeoutCancellationException -> {
                // This exception comes from the withTimeout in DownloadESimResponseCollector when
                // an install runs longer than the allowed window.
                model.analyticsManager.trackError(
                    "Network Pass Try Again Later",
                    "Request Cannot Be Processed Now Try Again Later",
                    "Request Cannot Be Processed Now Try Again Later",
                    0,
                )
                // The new exception carries only ESIM_TIMEOUT as its type, which matches what the
                // errorType check above expects of forwarded errors.
                onError(
                    BFFException(
                        errorType = ErrorType.ESIM_TIMEOUT
                    )
                )
            }
        }
    }
}
