/*
 * A semantics block that sets no properties and leaves the node's semantics unchanged.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object MemoryHeaderEmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
