/*
 * Fills the screen body by passing the theme values, colours, language service, current state and
 * action handler straight to ReverseNumberLookup. The uiState parameter becomes its state
 * argument, and nothing else is added.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun BuildTheScreenContent(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService,
    uiState: ScamShieldReverseNumberLookupState,
    handleAction: (ScamShieldReverseNumberLookupEvent) -> Unit
) {
    ReverseNumberLookup(
        values = values,
        colours = colours,
        languageService = languageService,
        state = uiState,
        handleAction = handleAction
    )
}
