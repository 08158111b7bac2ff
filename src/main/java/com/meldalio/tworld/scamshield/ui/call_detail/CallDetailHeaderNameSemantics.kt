/*
 * Sets the accessibility content description of the call detail header's name text to the caller's
 * name; CallDetailHeaderItem passes an instance to Modifier.semantics.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.scamshieldinterface.models.CallDetail

// Caller Name Semantics Modifier
internal class CallDetailHeaderNameSemantics(
    private val callerDetail: CallDetail
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The value is read at each invocation from the CallDetail captured when the object was built.
     */
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = callerDetail.callerName
    }
}
