/*
 * Logs a failed order status check with its cause, then applies OrderStatusFailedState, which
 * turns the loading screen flag on.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import timber.log.Timber

internal fun ESimDownloadViewModel.handleOrderStatusError(cause: Throwable) {
    Timber.d("checkOrderStatus() ex:$cause", cause)
    updateState(OrderStatusFailedState)
}
