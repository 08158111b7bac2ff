/*
 * Sets the information string given at construction as the content description in a semantics
 * block, so accessibility services can read it.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TWInformationWarningSemantics(private val information: String) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = information
    }
}
