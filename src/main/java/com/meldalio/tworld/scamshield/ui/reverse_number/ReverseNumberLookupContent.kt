/*
 * Wraps the ReverseNumberLookup composable in a class that implements a composable function type,
 * so the lookup body can be passed around as a value. The constructor captures appearance values,
 * colours, the language service, the current state and the event handler, and invoke passes them
 * on positionally.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class ReverseNumberLookupContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val uiState: ScamShieldReverseNumberLookupState,
    private val handleAction: (event: ScamShieldReverseNumberLookupEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ReverseNumberLookup(
        values,
        colours,
        languageService,
        uiState,
        handleAction,
    )

}
