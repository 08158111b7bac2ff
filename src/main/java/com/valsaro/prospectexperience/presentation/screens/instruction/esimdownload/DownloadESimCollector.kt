package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Terminal collector of the main chain. Logs each install result and delegates to
 * [ESimDownloadViewModel.handleInstallResult].
 */
internal class DownloadESimCollector(
    private val viewModel: ESimDownloadViewModel,
    private val goToSuccessScreen: () -> Unit,
    private val onError: (BFFException) -> Unit,
) : FlowCollector<String> {
    /**
     * The emitted string is only logged. handleInstallResult runs once per emission without it, so
     * its outcome depends on view-model state alone.
     */
    override suspend fun emit(value: String) {
        Timber.d(" downloadESIM() installResult: $value")
        viewModel.handleInstallResult(goToSuccessScreen, onError)
    }
}
