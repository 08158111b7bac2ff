/*
 * Builds the search screen's top app bar: invoking the class renders TWTopAppBar, and the only
 * slot it configures is the central content, filled by a SearchBarRowContent made from the same
 * constructor values. The class keeps its nine arguments unchanged and passes every one through,
 * so it holds no state of its own; changing the bar means building a new instance.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class BuildTheScreenAppBarContent(
    private val uiState: ScamShieldGlobalSearchState,
    private val values: TWValues,
    private val colours: TWColours,
    private val interactionSource: MutableInteractionSource,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldGlobalSearchEvent) -> Unit,
    private val viewModel: ScamShieldGlobalSearchViewModel,
    private val isFocused: State<Boolean>,
    private val keyboardController: SoftwareKeyboardController?
) {
    @Composable
    operator fun invoke() {
        TWTopAppBar(
            configuration = TWAppBarConfiguration(
                optionalCentralContent = {
                    with(SearchBarRowContent(
                    uiState = uiState,
                    values = values,
                    colours = colours,
                    interactionSource = interactionSource,
                    languageService = languageService,
                    handleAction = handleAction,
                    viewModel = viewModel,
                    isFocused = isFocused,
                    keyboardController = keyboardController
                    )) { Content() }
                }
            )
        )
    }
}
