/*
 * Routes a primary-button result: success goes to the navigating handler, and an error goes to the
 * launcher that runs global error handling.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess

internal suspend fun handlePrimaryButtonResult(
    viewModel: TradeInPromotionViewModel,
    result: DataResult<*>,
) {
    result.onSuccess(PrimaryButtonClickSuccessHandler(viewModel))
    // The argument is cast because the launcher accepts only DataResult.Error.
    result.onError { PrimaryButtonClickErrorLauncher(viewModel)(it as DataResult.Error) }
}
