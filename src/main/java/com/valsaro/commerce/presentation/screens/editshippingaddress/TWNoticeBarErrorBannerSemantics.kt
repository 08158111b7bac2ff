/*
 * Builds a semantics block that sets the content description to the message and sub-message joined
 * by one space; "Error" and "Try again" give "Error Try again".
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object TWNoticeBarErrorBannerSemantics {
    operator fun invoke(
        warningErrorMessage: String,
        warningErrorSubMessage: String
    ): SemanticsPropertyReceiver.() -> Unit {
        // The text is joined once, when invoke runs, not each time the block is applied.
        val message = "$warningErrorMessage $warningErrorSubMessage"
        return {
            this.contentDescription = message
        }
    }
}
