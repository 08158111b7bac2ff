/*
 * Wraps the search bar so callers can draw it through a no-argument invoke. The search text,
 * styling, interaction source and callbacks are captured at construction. Showing new search text
 * therefore needs a new instance built with the updated TextFieldValue.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Wrapper class for search bar component
 */
internal class SearchBarContent(private val callSearchText: TextFieldValue,
                                private val values: TWValues,
                                private val colours: TWColours,
                                private val interactionSource: MutableInteractionSource,
                                private val service: LanguageService,
                                private val onValueChange: (TextFieldValue) -> Unit,
                                private val onFocusChangeListener: (Boolean) -> Unit,
                                private val onClear: () -> Unit) {

    /**
     * Composable entry point that holds no state of its own.
     */
    @Composable
    operator fun invoke() {
        // Forwards every captured value to searchBar unchanged, keeping the constructor's
        // parameter order.
        searchBar(callSearchText, values, colours, interactionSource,
            service, onValueChange,
            onFocusChangeListener, onClear)
    }
}
