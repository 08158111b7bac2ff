package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that puts the captured text on the receiver.
 */
@Suppress("FunctionName")
internal class ShippingOptionSelectedDescription2(
    private val description: String,
) : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * The text is fixed when this block is built, so showing different text takes a new instance.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
    }
}
