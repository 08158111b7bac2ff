/*
 * Holds the immutable state of a trade-in device verification screen; callers change it by copying
 * with new values.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.VerifyTradeInDeviceFlow
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

/**
 * Starts loading, with no device or content. The promotion and savings costs default to empty
 * strings, while tradeInCost stays null until set.
 */
data class VerifyTradeInDeviceUiState(
    val appBarTitle: String = "Verify Trade-in Device",
    val tradeInDevice: TradeInDevice? = null,
    val verifyTradeInDeviceScreenAemContent: VerifyTradeInDeviceFlow? = null,
    val conditions: List<Any> = emptyList(),
    val isLoading: Boolean = true,
    val isYesConditionClickedLoading: Boolean = false,
    val hasQuoteError: Boolean = false,
    val isCurrentTradeInDevice:Boolean = true,
    val tradeInCost: String? = null,
    val recurringPromotionalValueCost: String = "",
    val totalSavingsCost: String = "",
    val applicablePromotionList: List<Any> = emptyList(),
    val error: ApplicationGlobalError? = null,
)
