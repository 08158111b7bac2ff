/*
 * Holds the language service, event handler and a page state, then renders showPromptLoginCard
 * with them. The state is fixed when the object is built, so showing a changed state needs a new
 * instance.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

private class ShowPromptLoginCardContent(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit,
    private val uiState: ScamShieldLandingPageState
) {
    @Composable
    operator fun invoke() {
        showPromptLoginCard(
            service = languageService,
            handleAction = handleAction,
            uiState = uiState,
        )
    }
}
