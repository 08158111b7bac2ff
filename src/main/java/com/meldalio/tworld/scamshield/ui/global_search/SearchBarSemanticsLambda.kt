package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.TextFieldValue

/**
 *
 * Lambda class for the search bar semantics, exposing the current search text
 *
 */
internal class SearchBarSemanticsLambda(private val callSearchText:TextFieldValue) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The description is the typed query itself without span styles, so it changes on every
        // edit.
        semantics.contentDescription = callSearchText.annotatedString.text
    }
}
