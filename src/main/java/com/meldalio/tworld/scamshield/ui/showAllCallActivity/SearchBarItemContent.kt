/*
 * Builds the search field shown as a lazy list item on the call activity screen. It wraps the
 * accessibility text and the focus listener in small function objects. These are chained into one
 * modifier with padding and size rules. That modifier goes to userSearchView together with the
 * placeholder text and the change and clear callbacks.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.userSearchView
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class SearchBarItemContent(
    private val callSearchText: TextFieldValue,
    private val onFocusChangeListener: (FocusState) -> Unit,
    private val values: TWValues,
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val interactionSource: MutableInteractionSource,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val onClear: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Keyed on callSearchText, so the semantics object is rebuilt whenever the typed text
        // changes and the spoken description stays in step with the field.
        val semanticsLambda = remember(callSearchText) { SearchBarSemanticsLambda(callSearchText) }
        // Rebuilt only when a different listener instance arrives; an unchanged listener keeps the
        // same object across recompositions.
        val focusLambda = remember(onFocusChangeListener) { SearchBarFocusLambda(onFocusChangeListener) }
        // Applied on start, top and end only, so the field gets no bottom padding; e.g. a medium
        // padding of 16dp leaves 16dp on three sides and 0 below.
        val padding = values.paddings.medium
        // size modifiers, both with their default arguments
        val modifier = Modifier
            .semantics(false, semanticsLambda)
            .onFocusChanged(focusLambda)
            .padding(start = padding, top = padding, end = padding)
            .wrapContentHeight()
            .fillMaxWidth()
            .semanticModifier(testTag = "scam_shield_call_activity_text_field_search_numbers")
        // The placeholder is resolved through the language service on every composition.
        userSearchView(
            colours,
            interactionSource,
            modifier,
            languageService.getFormattedString(
                R.string.showAllCallActivitySearchPlaceholderText,
            ),
            callSearchText, onValueChange, onClear
        )
    }
}
