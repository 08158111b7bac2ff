/*
 * Bundles the parameters for one trade-in list row into an object whose composable invoke passes
 * them unchanged to TradeInDeviceListItem. Calling the instance renders that row, so it can be
 * handed around where a no-argument composable is expected.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.commerce.domain.model.tradein.TradeInDevice

private class TradeInDeviceListItemContent(
    private val tradeInDevice: TradeInDevice,
    private val isSelected: Boolean,
    private val itemIndex: Int,
    private val onSelectionChanged: (Int) -> Unit,
    private val modifier: Modifier,
    private val viewModel: EditTradeInDeviceScreenViewModel,
) {
    @Composable
    operator fun invoke() {
        TradeInDeviceListItem(
            tradeInDevice = tradeInDevice,
            isSelected = isSelected,
            itemIndex = itemIndex,
            onSelectionChanged = onSelectionChanged,
            modifier = modifier,
            viewModel = viewModel
        )
    }
}
