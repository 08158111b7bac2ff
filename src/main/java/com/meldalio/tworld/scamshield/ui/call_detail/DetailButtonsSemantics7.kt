/*
 * Sets the accessibility content description for the DISPOSITION_3 button, mirroring the label
 * logic of DetailButtonsContent9 so screen readers hear the text shown on screen.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/* ------------------- Send calls to voice mail button ------------------- */
internal class DetailButtonsSemantics7(
    private val uiState: ScamShieldCallDetailState,
    private val languageService: LanguageService
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val disposition = uiState.userPreference
        // Converted to Int because userPreference is compared as an Int against the disposition
        // value.
        val blacklistedDispositionId = CallDispositionId.DISPOSITION_3.value.toInt()

        val unselectedDescription = languageService.getFormattedString(R.string.scamshieldcalldetailpage_option4)
        val selectedDescription = languageService.getFormattedString(R.string.scamshieldcalldetailpage_option4)

        // Both outcomes resolve the same string resource, so the description stays the same
        // whatever the preference is.
        semantics.contentDescription = if (disposition == null || disposition != blacklistedDispositionId) {
                unselectedDescription
            } else {
                selectedDescription
            }
    }
}
