/*
 * Captures every argument of CustomisedDropdownMenu, with items typed as Any, so the menu can
 * later be drawn as a composable that takes no parameters.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * selectedItemToString and drawItem both receive items as Any, so they must cast to whatever type
 * the caller put in items.
 */
internal class CustomisedDropdownMenuLambda(
    val modifier: Modifier,
    val enabled: Boolean,
    val label: String,
    val notSetLabel: String,
    val items: List<Any>,
    val selectedIndex: Int,
    val onItemSelected: (index: Int, item: Any) -> Unit,
    val selectedItemToString: (item: Any) -> String,
    val drawItem: @Composable (
        item: Any,
        isSelectable: Boolean,
        isSelected: Boolean,
        index: () -> Unit
    ) -> Unit,
) {

    /**
     * All nine values are passed by position, so their order must match CustomisedDropdownMenu's
     * parameter list.
     */
    @Composable
    operator fun invoke() = CustomisedDropdownMenu(
        modifier,
        enabled,
        label,
        notSetLabel,
        items,
        selectedIndex,
        onItemSelected,
        selectedItemToString,
        drawItem
    )
}
