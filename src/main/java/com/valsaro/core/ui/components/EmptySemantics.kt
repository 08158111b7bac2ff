/*
 * A semantics block that sets no properties and returns Unit when invoked.
 */
package com.valsaro.core.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptySemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = Unit
}
