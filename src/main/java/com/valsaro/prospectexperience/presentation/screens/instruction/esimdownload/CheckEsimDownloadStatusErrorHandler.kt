package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Logs an upstream failure and passes it to `onError` only when it is a [BFFException].
 */
class CheckEsimDownloadStatusErrorHandler(
    private val onError: (BFFException) -> Unit,
) {
    suspend operator fun invoke(
        collector: FlowCollector<ICCIDStatusResponse>,
        e: Throwable,
    ) {
        Timber.d("checkESIMDownloadStatus() error: $e")
        // Other throwables are only logged and not rethrown, so onError never hears of them.
        if (e is BFFException) {
            onError(e)
        }
    }
}
