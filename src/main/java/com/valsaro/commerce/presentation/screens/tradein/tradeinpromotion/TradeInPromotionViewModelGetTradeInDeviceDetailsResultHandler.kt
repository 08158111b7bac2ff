/*
 * Sends each collected device result to a success handler and an error handler. Both calls run for
 * every result, and the imported onSuccess and onError helpers decide which handler acts.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice

internal class TradeInPromotionViewModelGetTradeInDeviceDetailsResultHandler(
    private val viewModel: TradeInPromotionViewModel,
) {
    suspend fun handle(device: DataResult<TradeInDevice?>) {
        onSuccess(device, TradeInDeviceSuccessHandler(viewModel))
        onError(device, TradeInPromotionViewModelGetTradeInDeviceDetailsErrorHandler(viewModel))
    }

}
