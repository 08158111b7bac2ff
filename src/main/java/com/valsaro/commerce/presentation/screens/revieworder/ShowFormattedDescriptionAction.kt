/*
 * Semantics callback that sets the node's content description to the formatted
 * readBackA17yCancelTitle string, looked up through the language service each time it runs.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ShowFormattedDescriptionAction(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = languageService.getFormattedString(R.string.readBackA17yCancelTitle)
    }
}
