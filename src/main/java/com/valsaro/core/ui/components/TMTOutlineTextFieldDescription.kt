/*
 * Semantics block that sets the content description to the max-character text and adds the error
 * message after it while the field's error flag is set.
 */
package com.valsaro.core.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TMTOutlineTextFieldDescription(
    private val textField: OutlineTextFieldText,
    private var maxCharContentDescription: String) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // e.g. "Max 50" with error "Required" gives "Max 50,Required", with no space after the
        // comma.
        receiver.contentDescription =
            if (textField.error.isError) {
                "${maxCharContentDescription},${textField.error.message}"
            } else {
                maxCharContentDescription
            }
    }
}
