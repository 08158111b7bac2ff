/*
 * Builds the screen's top app bar as a TWTopAppBar whose leading slot holds the search bar row,
 * tinted with the theme background colour and with centering turned off. Every argument except the
 * colours' background is passed straight through to SearchBarRowContent unchanged. That value is
 * built inside the leading-content lambda and invoked there, so it is rebuilt each time the slot
 * composes.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun BuildTheScreenAppBar(
    colours: TWColours,
    uiState: ScamShieldReverseNumberLookupState,
    values: TWValues,
    interactionSource: MutableInteractionSource,
    languageService: LanguageService,
    keyboardController: SoftwareKeyboardController?,
    viewModel: ScamShieldReverseNumberLookupViewModel,
    isFocused: State<Boolean>
) {
    val surfaceColor = colours.backgrounds.backgroundColor

    // The bar has content only in optionalLeadingContent, and shouldCenterContent is false, so the
    // search row is not centred.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = surfaceColor,
            optionalLeadingContent = {
                with(SearchBarRowContent(
                    uiState,
                    values,
                    colours,
                    interactionSource,
                    languageService,
                    keyboardController,
                    viewModel,
                    isFocused
                )) { invoke() }
            },
            shouldCenterContent = false
        )
    )
}
