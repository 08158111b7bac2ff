/*
 * Semantics block that sets an element's accessibility content description to the last4Digits
 * string given at construction, so assistive services read that text.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class SemanticsLast4Digits(private val last4Digits: String) : Function1<SemanticsPropertyReceiver, Unit>, Lambda<Unit>(1) {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = last4Digits
    }
}
