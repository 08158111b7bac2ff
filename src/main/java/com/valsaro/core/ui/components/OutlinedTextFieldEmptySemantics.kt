/*
 * Semantics block that adds no properties, shared as a single object instance.
 */
package com.valsaro.core.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object OutlinedTextFieldEmptySemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
