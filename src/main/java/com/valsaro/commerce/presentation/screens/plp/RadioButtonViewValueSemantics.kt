/*
 * Sets the node's content description to the option value with each "-" replaced by toLabel, so a
 * range such as "10-20" is read with toLabel between its two numbers.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class RadioButtonViewValueSemantics(
    private val sortByValue: String,
    private val toLabel: String
) {

    /**
     * Uses the same "-" replacement on sortByValue as RadioButtonViewClickedSemantics does.
     */
    operator fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        semantics.contentDescription = sortByValue.replace("-", toLabel, false)
    }
}
