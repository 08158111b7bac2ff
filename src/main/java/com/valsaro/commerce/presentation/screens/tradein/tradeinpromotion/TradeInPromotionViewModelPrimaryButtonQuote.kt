/*
 * Requests a quote for a device together with the IMEI that is in the UI state at the time of the
 * call.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.valsaro.commerce.domain.model.tradein.TradeInDevice

internal class TradeInPromotionViewModelPrimaryButtonQuote(
    private val viewModel: TradeInPromotionViewModel,
) {
    suspend fun run(device: TradeInDevice?) =
        viewModel.getQuote(
            device = device,
            imeiNumber = viewModel.uiState.value.imeiNumber.value
        )

}
