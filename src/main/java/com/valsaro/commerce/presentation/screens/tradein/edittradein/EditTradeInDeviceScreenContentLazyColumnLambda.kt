/*
 * Fills a lazy list with one row for each trade-in device in uiState, followed by one row that
 * holds the remove button. TradeInItemsContent builds the device rows, and
 * EditTradeInDeviceScreenContentRemoveButtonLambda draws the button.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier

internal class EditTradeInDeviceScreenContentLazyColumnLambda(
    private val onSelectionChanged: (Int) -> Unit,
    private val viewModel: EditTradeInDeviceScreenViewModel,
    private val uiState: EditTradeInDeviceScreenState,
    private val modifier: Modifier,
    private val onRemoveTradeIn: () -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val tradeInDevices = uiState.tradeInDevices
        // The size is read once for each invoke. Three devices give item indices 0 to 2, and an
        // empty list leaves only the remove row.
        val count = tradeInDevices.size
        val contentType = TradeInItemsContentType(tradeInDevices)
        val content = TradeInItemsContent(tradeInDevices, uiState, modifier, onSelectionChanged, viewModel)
        lazyColumn.items(count, null, contentType, ComposableLambdaKt.c(-1091073711, content, true))
        // This row is added after the device rows, so the remove button comes after the last
        // device.
        lazyColumn.item(null, null, ComposableLambdaKt.c(-968087911, EditTradeInDeviceScreenContentRemoveButtonLambda(onRemoveTradeIn), true))
    }
}
