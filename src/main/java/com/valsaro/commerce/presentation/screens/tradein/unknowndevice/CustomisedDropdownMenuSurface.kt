/*
 * Renders the open part of a dropdown as a rounded surface holding a lazy list. The list shows an
 * optional placeholder row first, then one row per menu item drawn by the caller's drawItem.
 * Picking a row reports its index and item, then closes the menu through the shared expanded
 * state.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider

internal class CustomisedDropdownMenuSurface<T : Any>(
    private val notSetLabel: String?,
    private val menuItems: List<T>,
    private val selectedIndex: Int,
    private val drawItem: @Composable (T, Boolean, Boolean, () -> Unit) -> Unit,
    private val onItemSelected: (Int, T) -> Unit,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Surface(
            shape = RoundedCornerShape(TMOTheme.spacingScheme.cornerRadius),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                state = rememberLazyListState(),
            ) {
                if (notSetLabel != null) {
                    // The placeholder row gets false for both flags and an empty click action. It
                    // sits outside the indexing of menuItems, so selectedIndex 0 still means the
                    // first real item.
                    item { CustomisedDropdownMenuItem(notSetLabel, false, false) {} }
                }
                // A selectedIndex that matches no index, such as -1, leaves every row unselected.
                itemsIndexed(menuItems) { index, menuItem ->
                    drawItem(
                        menuItem,
                        index == selectedIndex,
                        true,
                    ) {
                        onItemSelected(index, menuItem)
                        expanded.value = false
                    }
                    // Divider between items, none after the last one
                    if (index < menuItems.lastIndex) {
                        // With three items, lastIndex is 2, so dividers follow indices 0 and 1
                        // only.
                        TMODivider()
                    }
                }
            }
        }
    }
}
