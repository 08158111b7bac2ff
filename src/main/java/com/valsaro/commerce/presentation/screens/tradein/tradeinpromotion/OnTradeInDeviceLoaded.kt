/*
 * Copies a loaded trade-in device's promotions, first promotion discount and quote amounts into
 * the view model's UI state in one update, ending loading and disabling the screen, then reports a
 * finalized trade-in value screen to analytics with those figures. A null device still clears
 * loading and stores an empty promotion list and zero amounts.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.update

/**
 * Stores the loaded trade-in device in the UI state and tracks the finalized trade-in value screen.
 */
internal fun TradeInPromotionViewModel.onTradeInDeviceLoaded(device: TradeInDevice?) {
    val promoList = device?.applicablePromotions ?: emptyList()
    // Uses the first promotion in list order; the value is null when the device, promotions or
    // discount is missing, and analytics then reports 0.0.
    val highestSaving: Double? = device?.applicablePromotions?.firstOrNull()?.discountValue?.amount
    val quoteAmount: Double = device?.tradeInQuote?.quoteAmount ?: 0.00
    val estimateAmount: Double = device?.tradeInQuote?.estimateAmount ?: 0.00
    mutableUiState.update {
        it.copy(
            isLoading = false,
            isEnabled = false,
            applicablePromotionList = promoList,
            tradeInDevice = device,
            totalSavingsCost = highestSaving,
            quoteAmount = quoteAmount,
            estimateAmount = estimateAmount,

            )
    }
    val partnerCode = getAnalyticsPageName()
    fun getTradeInDeviceModelName(tradeInDevice: TradeInDevice?): String {
        val modelName = tradeInDevice?.productData?.modelName.orEmpty()
        // Forms the reported name as model name, a space, then the memory capacity text.
        val variant = tradeInDevice?.productData?.memoryCapacity.toString()
        return "$modelName $variant"
    }

    // The attribute values are read from uiState, not from the locals above.
    tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackScreen(
        screenName = "Trade In Value",
        eventAction = "Trade In Value Screen Finalized",
        label = partnerCode,
        screenNameAdobe = partnerCode,
        extraAttributes = mapOf(
            "tool_name" to "Device Trade-In",
            "est_trade_value" to uiState.value.estimateAmount,
            "promotional_saving_amount" to (uiState.value.totalSavingsCost ?: 0.0),
            "trade_in_device_name" to getTradeInDeviceModelName(uiState.value.tradeInDevice),
        ),
    )
}
