/*
 * Sets the node's content description to clearResultLabel and leaves every other semantics
 * property unchanged.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class SeeResultCancelAllClearSemantics(
    private val clearResultLabel: String
) {

    operator fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        semantics.contentDescription = clearResultLabel
    }
}
