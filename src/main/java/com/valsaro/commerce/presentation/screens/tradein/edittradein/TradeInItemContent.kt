/*
 * Renders the trade-in row at a given LazyColumn index, followed by a fixed-height spacer. It
 * looks up the device, derives the selected flag from uiState, and routes both key presses and
 * clicks through handlers that report this row's own index. Those handlers are remembered per
 * callback and index, so recompositions reuse them.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.core.designsystem.theme.TMOTheme

class TradeInItemContent(
    private val items: List<TradeInDevice>,
    private val uiState: EditTradeInDeviceScreenState,
    private val modifier: Modifier,
    private val onSelectionChanged: (Int) -> Unit,
    private val viewModel: EditTradeInDeviceScreenViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so items must match the list the caller sized the
        // LazyColumn with.
        val item = items[index]
        // With selectedIndex 2, only the row at index 2 is shown as selected.
        val isSelected = uiState.selectedIndex == index
        val keyEventHandler = remember(onSelectionChanged, index) {
            TradeInKeyEventHandler(onSelectionChanged, index)
        }
        val finalModifier = modifier.onKeyEvent(keyEventHandler)
        // The list item's argument is ignored, and this row's captured index is reported instead.
        val onSelectedTrigger = remember(onSelectionChanged, index) {
            TradeInItemClickAction(onSelectionChanged, index)
        }
        TradeInDeviceListItem(
            tradeInDevice = item,
            isSelected = isSelected,
            itemIndex = 1,
            onSelectionChanged = onSelectedTrigger,
            modifier = finalModifier,
            viewModel = viewModel
        )
        // Spacing comes from the theme, so every row, including the last, gets the same gap below
        // it.
        Spacer(modifier = Modifier.height(TMOTheme.getSpacingScheme().itemSpacing))
    }
}
