/*
 * Immutable state for the trade-in promotion screen: loading flags, IMEI entry, error, dialog
 * visibility, promotions, the device and its amounts.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.ImeiErrorState
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.ImeiUiState
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class TradeInPromotionUiState(
    val isLoading: Boolean,
    val isLoadingAfterButtonClick: Boolean,
    val imeiNumber: ImeiUiState,
    val error: ApplicationGlobalError?,
    val isEnabled: Boolean,
    val showSkipTradeDialog: Boolean,
    val showTradeInSkipConfirmation: Boolean,
    val applicablePromotionList: List<Any>,
    val tradeInDevice: TradeInDevice?,
    val totalSavingsCost: Double?,
    val quoteAmount: Double,
    val estimateAmount: Double
) {
    /**
     * Computed once when the instance is built, so a copy with a new imeiNumber gets a fresh
     * value.
     */
    val isImeiValid = imeiNumber.errorState is ImeiErrorState.Valid
    /**
     * Typed nullable but never null, since estimateAmount is not.
     */
    val promotionValue: Double? get() = estimateAmount
    val riskTestValue: Double? get() = quoteAmount
    /**
     * Null when the device or any link down to the sale price amount is null.
     */
    val tradeInValue: Double? get() = tradeInDevice?.tradeInQuote?.tradeInPrices?.salePrice?.amount
}
