/*
 * Stores every argument that searchBar takes so the Compose runtime can run it again later.
 * Invoking the object repeats the searchBar call with the stored search text, theme values,
 * colours, interaction source, language service and the three callbacks. Because the values are
 * captured at construction, a restart uses the arguments from the last composition.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs searchBar with the captured arguments when its recompose scope restarts.
internal class SearchBarRestartLambda(
    private val callSearchText: TextFieldValue,
    private val values: TWValues,
    private val colours: TWColours,
    private val interactionSource: MutableInteractionSource,
    private val languageService: LanguageService,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val onFocusChangeListener: (Boolean) -> Unit,
    private val onClear: () -> Unit,
    private val changed: Int
) {
    /**
     * Marked composable so the runtime can call it as a composable body while recomposing.
     */
    @Composable
    operator fun invoke() {
        searchBar(callSearchText, values, colours, interactionSource, languageService, onValueChange, onFocusChangeListener, onClear)
    }
}
