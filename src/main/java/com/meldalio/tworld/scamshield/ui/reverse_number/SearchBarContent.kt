/*
 * Adapts the searchBar composable into a value of composable function type. It holds the current
 * search text, appearance values, an interaction source, the language service and three callbacks.
 * On invoke it hands these to searchBar under that function's own parameter names: text edits go
 * to onValueChange, focus changes go to onFocusChangeListener, and the cancel icon goes to
 * onClear.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class SearchBarContent(
    private val callSearchText: TextFieldValue,
    private val values: TWValues,
    private val colours: TWColours,
    private val interactionSource: MutableInteractionSource,
    private val languageService: LanguageService,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val onFocusChangeListener: (FocusState) -> Unit,
    private val onClear: () -> Unit,
) : @Composable () -> Unit {

    /**
     * The fields are fixed at construction, so searchBar only sees new search text when a new
     * instance is built with it.
     */
    @Composable
    override fun invoke() = searchBar(
        value = callSearchText,
        values = values,
        colours = colours,
        source = interactionSource,
        service = languageService,
        onSearchTextChanged = onValueChange,
        onFocusChange = onFocusChangeListener,
        onCancelIconClicked = onClear,
    )
}
