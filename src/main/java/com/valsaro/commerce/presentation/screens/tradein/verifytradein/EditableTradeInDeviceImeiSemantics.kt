/*
 * Sets the node's contentDescription to the string languageService.getFormattedString returns for
 * the same numeric key that EditableTradeInDeviceContent shows as visible text, fetched on each
 * invoke.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class EditableTradeInDeviceImeiSemantics(
    private val languageService: LanguageService?,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(s: SemanticsPropertyReceiver) {
        s.contentDescription = languageService.getFormattedString(
            2132026155,
        )
    }
}
