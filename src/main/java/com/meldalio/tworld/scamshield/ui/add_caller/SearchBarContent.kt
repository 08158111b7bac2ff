/*
 * Holds the search bar's inputs so they can be passed around as one composable lambda. invoke
 * forwards every captured value unchanged to searchBar, in the same order.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * All fields are fixed at construction, so a new instance is needed whenever callSearchText
 * changes if the bar is to show the new text.
 */
internal class SearchBarContent(
    private val callSearchText: TextFieldValue,
    private val values: TWValues,
    private val colours: TWColours,
    private val interactionSource: MutableInteractionSource,
    private val languageService: LanguageService,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val onFocusChangeListener: (FocusState) -> Unit,
    private val onClear: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        searchBar(
            callSearchText,
            values,
            colours,
            interactionSource,
            languageService,
            onValueChange,
            onFocusChangeListener,
            onClear
        )
    }
}
