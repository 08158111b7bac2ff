/*
 * Wraps the ScamShield error screen in a composable lambda that captures the appearance values,
 * the language service and the event handler, so a caller can pass the screen along as content
 * instead of drawing it right away.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun scamShieldErrorScreenBody(
    values: TWValues,
    languageService: LanguageService,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
): @Composable () -> Unit {
    return {
        scamShieldErrorScreen(
            values = values,
            service = languageService,
            handleAction = handleAction
        )
    }
}
