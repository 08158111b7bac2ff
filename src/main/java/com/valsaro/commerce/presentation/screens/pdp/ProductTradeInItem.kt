/*
 * Renders the trade-in row by passing TradeInContent the screen state, the trade-in callbacks and
 * the refresh flag. The status callback is wrapped in a remembered TradeInStatusChangeHandler. The
 * row's focus target comes from the TRADE_IN entry that MemoryWithPriceSelectionHandler also
 * passes to scrollToIndex.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus

@Composable
fun LazyItemScope.ProductTradeInItem(
    state: ProductDetailState,
    focusRequesters: Map<String, FocusRequester>,
    onTradeInStatusChange: (TradeInStatus) -> Unit,
    onVerifyTradeIn: () -> Unit,
    onVerifyTradeInMoreDetails: () -> Unit,
    onEditTradeInDevice: () -> Unit,
    refreshTradeInData: Boolean,
    onTradeInRefreshDone: () -> Unit
) {
    val tradeInFocusRequester = focusRequesters["TRADE_IN"] ?: FocusRequester()

    // deviceStatus feeds the one-time credit text and deviceMessage feeds the condition text;
    // refreshTradeInData and onTradeInRefreshDone pass through unchanged.
    TradeInContent(
        state = state,
        onTradeInStatusChange = remember(onTradeInStatusChange) {
            TradeInStatusChangeHandler(onTradeInStatusChange)
        },
        onVerifyTradeIn = onVerifyTradeIn,
        onVerifyTradeInMoreDetails = onVerifyTradeInMoreDetails,
        onEditTradeInDevice = onEditTradeInDevice,
        oneTimeCreditText = state.deviceStatus,
        deviceConditionText = state.deviceMessage,
        focusRequester = tradeInFocusRequester,
        refreshTradeInData = refreshTradeInData,
        onTradeInRefreshDone = onTradeInRefreshDone
    )
}
