/*
 * A semantics properties block that sets nothing, so invoking it leaves the receiver unchanged.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object DescriptionEmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // intentional no-op
    }
}
