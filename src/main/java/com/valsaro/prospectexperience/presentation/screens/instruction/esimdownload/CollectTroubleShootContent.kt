package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

/***
 * Collects the Troubleshoot Content into the view model
 */
internal suspend fun ESimDownloadViewModel.collectTroubleShootContent() {
    // Suspends the caller while the flow emits, handing each value to a collector bound to this
    // view model.
    getNetworkPassContentUseCase.getTroubleShootContent().collect(
        TroubleshootDataCollector(
            viewModel = this
        )
    )
}
