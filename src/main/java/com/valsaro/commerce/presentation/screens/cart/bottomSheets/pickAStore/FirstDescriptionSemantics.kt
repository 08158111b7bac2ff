package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Factory that returns a semantics block setting the text of resource 2132025957,
 * resolved through the given [languageService].
 */
private fun firstDescriptionSemantics(
    languageService: LanguageService
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = languageService.getFormattedString(key = 2132025957)
}
