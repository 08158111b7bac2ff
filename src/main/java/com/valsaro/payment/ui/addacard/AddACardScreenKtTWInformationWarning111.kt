/*
 * Sets the information warning's accessibility content description to the captured information
 * string, so screen readers announce that exact text.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtTWInformationWarning111(private val information: String) :
    Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The property is replaced on each call rather than appended to, so it always matches the
        // current string.
        semantics.contentDescription = this.information
    }
}
