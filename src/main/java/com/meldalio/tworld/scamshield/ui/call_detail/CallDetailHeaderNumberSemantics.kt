/*
 * Sets the accessibility content description of the header's number text to the raw caller number;
 * CallDetailHeaderItem passes an instance to Modifier.semantics for that text.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.scamshieldinterface.models.CallDetail

// Caller Number Semantics Modifier
internal class CallDetailHeaderNumberSemantics(
    private val callerDetail: CallDetail
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = callerDetail.callerNumber
    }
}
