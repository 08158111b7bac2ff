/*
 * Sets a semantics receiver's accessibility content description to the plain text of the captured
 * search value, leaving out its selection and composition range, so screen readers announce what
 * was typed.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.TextFieldValue

class SearchBarSemantics(
    private val callSearchText: TextFieldValue,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) =
        kotlin.run { receiver.contentDescription = callSearchText.text }
}
