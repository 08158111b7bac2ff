package com.valsaro.commerce.presentation.screens.tradein.edittradein

import com.valsaro.commerce.presentation.components.reusable.DisplayState
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

/**
 * UI state specifically for the Edit Trade-In Device screen
 */
data class EditTradeInDeviceScreenState(
    val displayState: DisplayState,
    val tradeIns: List<TradeInDevice>,
    val selectedIndex: Int,
    val isLoading: Boolean,
    val showDeviceInfoUnavailableDialog: Boolean,
    val showRemoveTradeInDialog: Boolean,
    val deviceSku: String,
    val planSoc: List<String>,
    val error: ApplicationGlobalError?,
)
