/*
 * Gives the node's semantics click action the label uiState.applyLabel and passes null as the
 * action.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

internal class RadioButtonCheckSortByPriceApplyLabelSemantics(
    private val uiState: ProductListState
) {

    operator fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) = semantics.onClick(uiState.applyLabel, null)
}
