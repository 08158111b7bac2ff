/*
 * Builds the download chain and runs it. The eligibility id flow is mapped through the status
 * fetch into reservation responses, each response drives an install, and install results come out
 * as strings for the terminal collector. A throw anywhere upstream ends the chain and goes to the
 * error handler, and the completion step runs after that.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import androidx.activity.ComponentActivity
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Runs the eSIM download chain: fetch the client fact flow, map it to reservation
 * responses, install with a timeout, handle errors and report install results.
 */
internal class DownloadESimLauncher(
    private val model: ESimDownloadViewModel,
    private val activity: ComponentActivity,
    private val onError: (BFFException) -> Unit,
    private val goToSuccessScreen: () -> Unit
) {
    suspend fun launch() {
        // flatMapConcat handles one eligibility id at a time and only moves on once the inner
        // fetch flow has finished.
        val mappedFlow = model.getClientFactUseCase.getEligibilityId()
            .flatMapConcat { CheckEsimDownloadStatusFetchLambda(model)(it) }
        // The flow builder passes its own collector in as this, so results emitted deep inside the
        // install step still reach catch and the terminal collector.
        val transformedFlow = flow<String> {
            DownloadESimTransform(
                flow = mappedFlow,
                model = model,
                activity = activity,
                onError = onError
            ).collectInto(this)
        }
        val errorHandled = transformedFlow.catch { DownloadESimErrorHandler(model, onError).handle(it) }
        val looped = errorHandled.onCompletion {
            DownloadESimCompletion().onCompletion(it)
        }
        looped.collect(DownloadESimCollector(model, goToSuccessScreen, onError))
    }
}
