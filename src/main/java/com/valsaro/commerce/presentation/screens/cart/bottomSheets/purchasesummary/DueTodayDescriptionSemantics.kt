/*
 * Sets the accessibility content description for the due-today amount.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class DueTodayDescriptionSemantics(
    private val languageService: LanguageService,
    private val dueToday: String,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // The localized prefix is fetched on every invoke and joined to dueToday with no
        // separator. For example, an amount of 20 is read as the prefix immediately followed by
        // 20.
        val dueTodayPrefix =
            languageService.getFormattedString(R.string.tw__dueToday)
        semanticsPropertyReceiver.contentDescription = dueTodayPrefix + dueToday
    }
}
