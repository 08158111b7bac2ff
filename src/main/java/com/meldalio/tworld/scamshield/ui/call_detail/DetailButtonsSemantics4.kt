/*
 * Sets the accessibility content description for the DISPOSITION_0 button, using the same strings
 * and comparison as DetailButtonsContent6 so the spoken text matches the visible label.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/* ------------------- Allow calls button ------------------- */
internal class DetailButtonsSemantics4(
    private val uiState: ScamShieldCallDetailState,
    private val languageService: LanguageService
) : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Called with the semantics receiver, and both strings are resolved on every call before one
     * is assigned.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val disposition = uiState.userPreference
        val whitelistedDispositionId = CallDispositionId.DISPOSITION_0.value.toInt()

        val unselectedDescription = languageService.getFormattedString(R.string.scamshieldcalldetailpage_option1)
        val selectedDescription = languageService.getFormattedString(R.string.scamshieldcalldetailpage_option1_selected)

        // A missing preference reads as the unselected description, and only an exact Int match
        // gives the selected one.
        semantics.contentDescription = if (disposition == null || disposition != whitelistedDispositionId) {
                unselectedDescription
            } else {
                selectedDescription
            }
    }
}
