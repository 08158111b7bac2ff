/*
 * Click handler that sends the download event tagged with the literal "samsung", carrying the
 * error callback inside the event so failures reach the caller's onError.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.samsung

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

internal class DownloadMySimAction(
    private val onEvent: (ESimSetupDownloadEvent) -> Unit,
    private val onError: (BFFException) -> Unit,
) : () -> Unit {
    override fun invoke() = onEvent(ESimSetupDownloadEvent.DownloadMySIM("samsung", onError))
}
