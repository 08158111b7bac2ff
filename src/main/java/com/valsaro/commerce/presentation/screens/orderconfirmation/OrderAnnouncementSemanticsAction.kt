/*
 * Builds a semantics lambda that makes the given announcement text the node's content description,
 * with no change to the text.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets the order announcement as content description
 */
private class OrderAnnouncementSemanticsAction(
    private val annoncementText: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // The text is assigned as it is, with no placeholder removal, unlike the email semantics
        // action.
        clearAndSetSemantics.contentDescription = annoncementText
    }
}
