package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.o
import kotlin.text.T

internal class RadioButtonViewValueSemantics(
    private val sortByValue: String,
    private val toLabel: String
) {

    /**
     * Uses the same T call on sortByValue as RadioButtonViewClickedSemantics does.
     */
    operator fun invoke(
        semantics: SemanticsPropertyReceiver
    ) = semantics.o(sortByValue.T("-", toLabel, false))
}
