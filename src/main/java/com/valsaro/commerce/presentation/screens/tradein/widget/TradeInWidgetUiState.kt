package com.valsaro.commerce.presentation.screens.tradein.widget

/**
 * What the trade-in card shows: its texts, the device of the trade-in and the open dialogs.
 */
data class TradeInWidgetUiState(
    val title: String = "",
    val description: String = "",
    val status: String = "",
    val actionText: String = "",
    val actionTextShort: String = "",
    val tradeInStatus: TradeInStatus = TradeInStatus.DEFAULT,
    val isLoading: Boolean = false,
    val deviceName: String = "",
    val deviceModel: String = "",
    val deviceImageUrl: String = "",
    val eipAmount: Double = 0.0,
    val isShowingSkipConfirmation: Boolean = false,
    val showTradeInMoreDetails: Boolean = false,
    val error: String? = null
)
