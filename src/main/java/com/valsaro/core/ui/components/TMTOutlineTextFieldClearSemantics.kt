/*
 * Semantics block that leaves the receiver unchanged, so applying it adds no accessibility
 * properties.
 */
package com.valsaro.core.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TMTOutlineTextFieldClearSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) { }
}
