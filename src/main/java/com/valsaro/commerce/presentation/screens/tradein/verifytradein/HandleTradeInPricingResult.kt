/*
 * Routes each pricing result to its handler: success goes to a new PricingPromotionsApplier and
 * error to a new PricingErrorHandler, each wrapping this view model.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice

internal fun VerifyTradeInViewModel.handleTradeInPricingResult(
    result: DataResult<TradeInDevice>
) {
    result.onSuccess { handleTradeInPricingSuccess(it) }
    result.onError { handleTradeInPricingError(it) }
}

internal fun VerifyTradeInViewModel.handleTradeInPricingSuccess(device: TradeInDevice) = PricingPromotionsApplier(this)(device)

/**
 * Any value that is not a DataResult.Error makes this cast throw ClassCastException.
 */
internal fun VerifyTradeInViewModel.handleTradeInPricingError(error: DataResult<*>) = PricingErrorHandler(this)(error as DataResult.Error)
