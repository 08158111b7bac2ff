/*
 * Sets the node's accessibility content description to the search text, so assistive services read
 * out what has been typed.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.TextFieldValue

internal class SearchBarSemanticsLambda(private val callSearchText: TextFieldValue) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Uses the text captured when this object was built, not a live value.
        receiver.contentDescription = callSearchText.text
    }
}
