package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import timber.log.Timber

private fun ESimDownloadViewModel.handleOrderStatusError(cause: Throwable) {
    Timber.d("checkOrderStatus() ex:$cause", cause)
    // Logs the cause first, then shows the loading screen.
    updateState(OrderStatusFailedState)
}
