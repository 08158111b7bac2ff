/*
 * Holds the language service and event handler, so a no-argument composable call can show
 * ScamShieldLoginDialog with both passed straight through.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

class ShowLoginDialogLambda(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        ScamShieldLoginDialog(
            service = languageService,
            handleAction = handleAction
        )
    }
}
