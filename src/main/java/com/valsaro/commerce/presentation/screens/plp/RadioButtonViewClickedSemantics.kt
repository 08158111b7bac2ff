/*
 * Fills in the semantics of one sort option: the title as content description, the RadioButton
 * role, and a click label built from the stored strings.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role

internal class RadioButtonViewClickedSemantics(
    private val sortByTitle: String,
    private val clickedLabel: String,
    private val sortByValue: String,
    private val toLabel: String
) {

    /**
     * Example: sortByValue "10-20" with toLabel " to " becomes "10 to 20" in the label, since
     * every "-" is replaced.
     */
    operator fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        semantics.contentDescription = sortByTitle
        semantics.role = Role.RadioButton
        // The label joins clickedLabel, sortByTitle and sortByValue with "-" replaced by toLabel, with no
        // separator between the three parts.
        semantics.onClick(
            clickedLabel +
                    sortByTitle +
                    sortByValue.replace("-", toLabel, false),
            null
        )
    }
}
