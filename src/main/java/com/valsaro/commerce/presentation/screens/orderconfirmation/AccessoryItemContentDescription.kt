/*
 * Stores an accessibility label and, as a (SemanticsPropertyReceiver) -> Unit, can be passed
 * wherever a semantics block is expected; each call writes the stored text as the node's content
 * description.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class AccessoryItemContentDescription(
    private val deviceContentDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Set the content description for the accessibility service
        receiver.contentDescription = deviceContentDescription
    }
}
