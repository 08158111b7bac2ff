/*
 * Gives screen readers state.loadMoreClickLabel as the click label. Because no action is passed,
 * only the label is supplied and no click handler is set.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

private class ShowMoreSemantics(
    private val state: ProductListState
) {
    operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.onClick(label = state.loadMoreClickLabel, action = null)
    }
}
