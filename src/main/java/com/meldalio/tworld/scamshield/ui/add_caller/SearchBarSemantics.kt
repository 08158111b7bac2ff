/*
 * Semantics block that sets the content description to the search text.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.TextFieldValue

internal class SearchBarSemantics(private val callSearchText: TextFieldValue) :
    (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Uses the text captured at construction, so later typing needs a new instance.
        semanticsPropertyReceiver.contentDescription = callSearchText.text
    }

}
