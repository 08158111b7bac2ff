/*
 * Sets the error banner's accessibility content description to the captured network error string,
 * so screen readers announce that exact text.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class AddACardScreenKtTWNoticeBarErrorBanner111(private val networkError: String) :
    Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The property is replaced on each call rather than appended to, so it always matches the
        // current error.
        semantics.contentDescription = this.networkError
    }
}
