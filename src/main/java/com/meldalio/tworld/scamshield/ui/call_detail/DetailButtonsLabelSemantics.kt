/*
 * Gives the block-calls label an accessibility description matching its visible text in
 * DetailButtonsBlockContent: the "blocked calls" string when uiState.userPreference equals
 * DISPOSITION_1's value as an Int, otherwise the "block calls" string.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class DetailButtonsLabelSemantics(
    private val uiState: ScamShieldCallDetailState,
    private val languageService: LanguageService
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // The description is resolved through the LanguageService when semantics are applied,
        // using the state captured at construction.
        semanticsPropertyReceiver.contentDescription = when {
            // This must stay identical to the text selection in DetailButtonsBlockContent, or
            // screen readers would announce a different state than the one shown.
            uiState.userPreference != CallDispositionId.DISPOSITION_1.value.toInt() -> {
                languageService.getFormattedString(R.string.scamshield_scam_protection_label_block_calls)
            }
            else -> languageService.getFormattedString(R.string.scamshield_scam_protection_label_blocked_calls)
        }
    }
}
