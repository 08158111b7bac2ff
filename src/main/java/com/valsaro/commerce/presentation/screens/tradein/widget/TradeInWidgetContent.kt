/*
 * Packages the twelve values that TradeInWidget needs into a composable lambda object. Invoking
 * the object calls TradeInWidget with those values positionally.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

class TradeInWidgetContent(
    val onPrimaryButtonClick: () -> Unit,
    val onPrimaryButtonClickMoreDetails: () -> Unit,
    val onEditButtonClick: () -> Unit,
    val onTradeInStatus: (TradeInStatus) -> Unit,
    val modifier: Modifier,
    val oneTimeCreditText: String,
    val deviceConditionText: String,
    val viewModel: TradeInWidgetViewModel,
    val focusRequester: FocusRequester,
    val screenName: String,
    val refreshData: Boolean,
    val onTradeInRefreshDone: () -> Unit
) : @Composable () -> Unit by {
    /**
     * The order must match TradeInWidget's parameters. The first three callbacks share the () ->
     * Unit type, so swapping any of them would compile but wire the wrong buttons.
     */
    TradeInWidget(onPrimaryButtonClick,
        onPrimaryButtonClickMoreDetails,
        onEditButtonClick,
        onTradeInStatus,
        modifier,
        oneTimeCreditText,
        deviceConditionText,
        viewModel,
        focusRequester,
        screenName,
        refreshData,
        onTradeInRefreshDone)
}
