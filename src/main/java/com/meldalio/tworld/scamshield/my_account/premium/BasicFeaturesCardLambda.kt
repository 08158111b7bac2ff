/*
 * Captures the colours, values and language service once, so that invoking it from a composable
 * context calls BasicFeaturesCard again with exactly the same arguments.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts BasicFeaturesCard when its recompose scope is invalidated.
class BasicFeaturesCardLambda(
    private val colours: TWColours,
    private val values: TWValues,
    private val service: LanguageService,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed through unchanged and in constructor order.
        BasicFeaturesCard(
            colours,
            values,
            service
        )
    }
}
