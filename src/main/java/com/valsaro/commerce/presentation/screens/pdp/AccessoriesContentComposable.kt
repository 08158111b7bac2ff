/*
 * Holds the product detail state, a focus requester and three callbacks. Invoked as a composable,
 * it calls AccessoriesContent with exactly those values, so it renders from the state it was given
 * when built.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

private class AccessoriesContentComposable(
    private val state: ProductDetailState,
    private val focusRequester: FocusRequester,
    private val onAccessorySelectionDone: (Boolean) -> Unit,
    private val hasAccessories: (Boolean) -> Unit,
    private val onDoneClicked: () -> Unit
) {
    @Composable
    operator fun invoke() {
        AccessoriesContent(
            state = state,
            focusRequester = focusRequester,
            onAccessorySelectionDone = onAccessorySelectionDone,
            hasAccessories = hasAccessories,
            onDoneClicked = onDoneClicked
        )
    }
}
