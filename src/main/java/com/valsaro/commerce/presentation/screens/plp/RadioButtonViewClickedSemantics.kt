package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.i
import androidx.compose.ui.semantics.o
import androidx.compose.ui.semantics.role
import kotlin.text.T

internal class RadioButtonViewClickedSemantics(
    private val sortByTitle: String,
    private val clickedLabel: String,
    private val sortByValue: String,
    private val toLabel: String
) {

    operator fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        semantics.o(sortByTitle)
        semantics.role = Role.RadioButton
        // The label joins clickedLabel, sortByTitle and sortByValue passed through T, with no
        // separator between the three parts.
        semantics.i(
            clickedLabel +
                    sortByTitle +
                    sortByValue.T("-", toLabel, false),
            null
        )
    }
}
