/*
 * Assigns a localized content description, fetched from languageService each time the semantics
 * block runs, to the node it is applied to.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class PurchaseSummaryBottomSheetKtBottomSheetContent143(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = languageService.getFormattedString(2132025917)
    }
}
