/*
 * Wraps the showDialog composable in an object that holds the language service and event handler,
 * so callers can render it with no arguments during composition.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

private class ShowDialogContent(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        showDialog(
            service = languageService,
            handleAction = handleAction,
        )
    }
}
