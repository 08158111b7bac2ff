package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets the email text, without its placeholder, as content description
 */
private class EmailSemanticsAction(
    private val emailText: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Removes every literal "**%@**" occurrence. Text without it passes through unchanged, and
        // surrounding spaces are kept.
        clearAndSetSemantics.contentDescription = emailText.replace("**%@**", "")
    }
}
