/*
 * Semantics block that overwrites the content description with a fixed max-character string; the
 * counter uses it so that string is announced instead of the digits.
 */
package com.valsaro.core.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TMTOutlineTextFieldMaxCharDescription(private val maxCharContentDescription: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = maxCharContentDescription
    }
}
