/*
 * Semantics block that sets an element's content description to the paid string supplied at
 * construction, replacing any description set earlier.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class SemanticsPaid(private val paid: String) : Function1<SemanticsPropertyReceiver, Unit>, Lambda<Unit>(1) {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = paid
    }
}
