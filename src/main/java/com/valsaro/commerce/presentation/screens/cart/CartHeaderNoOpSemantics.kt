/*
 * Singleton semantics block that leaves the receiver untouched, so this block adds no content
 * description.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal data object CartHeaderNoOpSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        semantics: SemanticsPropertyReceiver
    ) {
        //Nothing to do
    }
}
