/*
 * Wraps the bottom-buttons composable in a callable object. The object holds the styling values,
 * colours, view model, event handler and language service, so the buttons can be handed around and
 * drawn later during composition with no extra arguments.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class AddBottomButtonsContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val viewModel: ScamShieldAddCallerViewModel,
    private val handleAction: (ScamShieldAddCallerEvent) -> Unit,
    private val languageService: LanguageService,
    private val changed: Int
) {
    /**
     * Because invoke is composable, it can only be called from another composable function.
     */
    @Composable
    operator fun invoke() {
        addBottomButtons(
            values,
            colours,
            viewModel,
            handleAction,
            languageService)
    }
}
