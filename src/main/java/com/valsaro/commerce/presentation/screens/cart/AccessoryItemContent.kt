/*
 * Holds the arguments for AccessoryItem and renders it later, when invoke is called from a
 * composable context.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.commerce.presentation.screens.cart.AccessoryState

internal class AccessoryItemContent(
    private val modifier: Modifier,
    private val accessoryState: AccessoryState,
    private val onRemoveAccessoryItem: () -> Unit
) {
    /**
     * This is not an operator, so callers must write .invoke() explicitly.
     */
    @Composable
    fun invoke() {
        AccessoryItem(modifier, accessoryState, onRemoveAccessoryItem)
    }
}
