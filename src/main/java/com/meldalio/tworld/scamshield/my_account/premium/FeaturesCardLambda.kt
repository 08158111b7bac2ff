/*
 * Captures the colours, values and language service, so that invoking it from a composable context
 * calls FeaturesCard again with those same three arguments.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts FeaturesCard when its recompose scope is invalidated.
class FeaturesCardLambda(
    private val colours: TWColours,
    private val values: TWValues,
    private val service: LanguageService,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // The arguments are forwarded in constructor order without change.
        FeaturesCard(
            colours,
            values,
            service
        )
    }
}
