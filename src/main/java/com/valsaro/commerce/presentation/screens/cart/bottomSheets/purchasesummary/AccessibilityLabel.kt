/*
 * Assigns the localized phone-protection accessibility label as the content description of
 * whatever semantics receiver it is given.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class AccessibilityLabel(
    private val languageService: LanguageService
) {
    operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // The string is looked up on every invoke rather than once at construction.
        semantics.contentDescription =
            languageService.getFormattedString(TMobileResources.string.accessibility_label_phone_protection)
    }
}
