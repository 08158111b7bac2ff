/*
 * Marks the semantics node as a heading, so accessibility services can move to it, and sets
 * nothing else.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object RadioButtonCheckSortByPriceSemanticsEmpty {

    operator fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) = semantics.heading()
}
