package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * BackToStoreContentDescription for the back to store button.
 * It will be used to set the content description for the back to store button.
 * @param languageService The language service to get the localized string for the content description.
 */
@Suppress("FunctionNaming")
internal class BackToStoreContentDescription(
    private val languageService: LanguageService
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The string is looked up on every invocation, so it follows the language current at that
     * moment rather than one captured at construction.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Set the content description for the Back to Store button for accessibility service
        receiver.contentDescription =
            languageService.getFormattedString(2132025493)
    }
}
