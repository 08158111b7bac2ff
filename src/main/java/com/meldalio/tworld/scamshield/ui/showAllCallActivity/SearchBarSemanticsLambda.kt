/*
 * Sets the search field's accessibility content description to its current plain text, taken from
 * the annotated string with styling spans left out.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.TextFieldValue

class SearchBarSemanticsLambda(
    private val callSearchText: TextFieldValue
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = callSearchText.annotatedString.text
    }
}
