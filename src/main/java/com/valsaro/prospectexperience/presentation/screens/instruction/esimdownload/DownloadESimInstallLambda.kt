package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import androidx.activity.ComponentActivity
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Step 3 of the success-branch chain: install the SIM using [ReserveeSimResponse] and then
 * collect [ESimDownloadViewModel.installFlow].
 */
internal class DownloadESimInstallLambda(
    private val model: ESimDownloadViewModel,
    private val activity: ComponentActivity,
    private val response: ReserveeSimResponse?,
    private val collector: FlowCollector<String>,
    private val onError: (BFFException) -> Unit,
) {
    /**
     * The scope is handed to the install collector; it is the scope of the caller's withTimeout
     * block.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null response still triggers an install, with an empty matchingId and smdp, rather
        // than skipping it.
        // The repository hands iccid on as the SDK's matching id and code as its SM-DP+ address.
        model.eSimRepository.installESim(
            activity = activity,
            code = response?.smdpAddress.orEmpty(),
            iccid = response?.matchingId ?: "",
            callback = ESimInstallCallBackListener(model),
        )
        // This suspends until installFlow completes, so only the caller's timeout can end a flow
        // that never completes.
        model.installFlow.collect(DownloadESimInstallCollector(collector, model, onError, scope))
    }
}
