/*
 * Builds the top app bar for the delete call log screen. invoke() draws a TWTopAppBar tinted with
 * the screen background colour and puts a SearchRowContent in its leading slot, built from the
 * same state, view model, focus state and keyboard controller that this class receives.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService
import android.app.Activity

/**
 * The constructor only keeps these dependencies to hand on; nothing is read until invoke() runs
 * inside a composition.
 */
internal class ScamShieldDeleteCallLogAppBarContent(
    private val colours: TWColours,
    private val uiState: ScamShieldDeleteCallLogState,
    private val values: TWValues,
    private val interactionSource: MutableInteractionSource,
    private val languageService: LanguageService,
    private val viewModel: ScamShieldDeleteCallLogViewModel,
    private val context: Activity,
    private val isFocused: State<Boolean>,
    private val keyboardController: SoftwareKeyboardController?
) {
    @Composable
    operator fun invoke() {
        TWTopAppBar(
            configuration = TWAppBarConfiguration(
                optionalSurfaceTint = colours.screenBackground.color,
                optionalLeadingContent = {
                    with(SearchRowContent(uiState, values, colours, interactionSource, languageService, viewModel, context, isFocused, keyboardController)) { Content() }
                }
            )
        )
    }
}
