/*
 * Supplies a semantics block that sets the content description of the node it is attached to to
 * the captured instalment text, so accessibility services read that string.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SetUpPaymentArrangementPayInstalmentSemantics(
    private val payInstalment: String
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = this.payInstalment;
    }
}
