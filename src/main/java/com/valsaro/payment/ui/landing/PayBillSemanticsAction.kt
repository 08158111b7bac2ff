package com.valsaro.payment.ui.landing

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block for the "Pay Bill" button.
 *
 * When invoked, it applies the [payBill] text to the given [SemanticsPropertyReceiver].
 *
 * @param payBill The text describing the Pay Bill action.
 */
internal class PayBillSemanticsAction(private val payBill: String) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Applies the semantics for the "Pay Bill" button.
     *
     * @param semantics The [SemanticsPropertyReceiver] that receives the semantics properties.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The captured text is passed on unchanged for each semantics pass, including an empty
        // string, so this block adds no fallback wording.
        semantics.contentDescription = payBill
    }
}
