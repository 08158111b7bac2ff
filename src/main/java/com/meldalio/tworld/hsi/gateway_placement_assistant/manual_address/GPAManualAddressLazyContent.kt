/*
 * Builds the lazy list body of the manual address screen for gateway placement: a header with the
 * title and search field, up to three address suggestions, and a fallback row offering the device
 * location. The class is itself a function of LazyListScope, so an instance can be passed wherever
 * lazy list content is expected, and invoke adds the items in that fixed order. Texts and the
 * search callback flow down into the items, while clicks come back up through onEvent. The
 * enableNext state is shared: suggestion rows receive it, and the fallback row reads it.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.mediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * A lambda expression that configures the LazyListScope for the Gateway Placement Assistant manual address screen.
 *
 * @property state The current state of the Gateway Placement Assistant manual address screen.
 * @property titleText The title text for the screen.
 * @property subtitleText The subtitle text for the screen.
 * @property textFieldLabelText The label text for the text field.
 * @property textFieldSearchText The search text entered in the text field.
 * @property columnScope The ColumnScope for the content.
 * @property focusManager The [FocusManager] for managing focus within the screen.
 * @property enableNext A MutableState indicating whether to enable the "Next" button.
 */
class GPAManualAddressLazyContent(
    private val state: GPAManualAddressScreenState,
    private val titleText: String,
    private val subtitleText: String,
    private val textFieldLabelText: String,
    private val textFieldSearchText: String,
    private val onSearchFieldChanged: (TextFieldValue) -> Unit,
    private val onEvent: (GPAManualAddressEvent) -> Unit,
    private val columnScope: ColumnScope,
    private val focusManager: FocusManager,
    private val enableNext: MutableState<Boolean>,
    private val noMatchingAddressText: String,
    private val useYourLocationText: String,
) : (LazyListScope) -> Unit {

    /**
     * run makes lazyScope the receiver so item and itemsIndexed add to it, and each invocation
     * rebuilds the items from the current state and texts.
     */
    override fun invoke(lazyScope: LazyListScope) = lazyScope.run {
        // The header is always the first item, whatever the search text or suggestions.
        item {
            GPAManualAddressTitleContent(
                titleText = titleText,
                subtitleText = subtitleText,
                textFieldLabelText = textFieldLabelText,
                textFieldSearchText = textFieldSearchText,
                onSearchFieldChanged = onSearchFieldChanged,
                onEvent = onEvent,
            )
        }
        // At most three suggestions are shown
        val suggestions = state.suggestions.take(3)
        // Index is the position in the trimmed list, so with five suggestions the rows get 0, 1
        // and 2. Rows show only while search text is non-empty and the state holds suggestions;
        // take(3) is empty only when the full list is.
        itemsIndexed(suggestions) { index, suggestion ->
            columnScope.AnimatedVisibility(
                visible = textFieldSearchText.isNotEmpty() && state.suggestions.isNotEmpty(),
            ) {
                // Each suggestion row also gets the focus manager and the shared enableNext state
                // along with the search callback and event sink.
                GPAManualAddressSuggestionContent(
                    suggestion = suggestion,
                    indexInList = index,
                    onSearchFieldChanged = onSearchFieldChanged,
                    onEvent = onEvent,
                    focusManager = focusManager,
                    enableNext = enableNext,
                )
            }
        }
        // The fallback item is always added to the list; AnimatedVisibility only animates its
        // content in and out.
        item {
            // Shown only with at least three typed characters, Next disabled and no suggestions:
            // "ab" keeps it hidden, while "abc" with an empty suggestion list and Next off shows
            // it. Reading enableNext.value here recomposes this item when that state changes.
            columnScope.AnimatedVisibility(
                visible = textFieldSearchText.length >= 3 && !enableNext.value && state.suggestions.isEmpty(),
            ) {
                // remember keyed on onEvent keeps one click lambda across recompositions, making a
                // new one only when onEvent changes; a click sends OnAutoLocationClicked.
                DropdownMenuItem(
                    modifier = Modifier
                        .padding(
                            vertical = LocalTWValues.current.paddings.vertical,
                        )
                        .background(LocalTWTheme.current.currentColours.background.color)
                        .border(
                            width = 1.dp,
                            color = LocalTWTheme.current.currentColours.foreground.color,
                            shape = RectangleShape,
                        ),
                    onClick = remember(onEvent) { { onEvent(GPAManualAddressEvent.OnAutoLocationClicked) } },
                    text = {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The row stacks two labels top-left: the no-match message in the
                            // foreground colour first.
                            TWText(
                                text = noMatchingAddressText,
                                style = mediumTextStyle,
                                color = LocalTWTheme.current.currentColours.foreground.color,
                                modifier = Modifier.semanticModifier(
                                    id = "hsi_fts_location_access_label_no_matching_address",
                                ),
                            )
                            // The location prompt uses the overline style and primary colour,
                            // setting it apart from the message above.
                            TWText(
                                text = useYourLocationText,
                                style = overlineTextStyle,
                                color = LocalTWTheme.current.currentColours.primary.color,
                                modifier = Modifier.semanticModifier(
                                    id = "hsi_fts_location_access_label_use_your_location",
                                ),
                            )
                        }
                    },
                )
            }
        }
    }
}
