/*
 * Singleton semantics block that changes nothing on the receiver it is given.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal data object NoOpSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // NO OP
    }
}
