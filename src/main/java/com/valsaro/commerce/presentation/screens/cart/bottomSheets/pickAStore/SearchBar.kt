/*
 * Builds the search row of a store pick-up bottom sheet: a rounded search field and, while
 * focused, a cancel label beside it. SearchBar picks the field's width from the query and reads
 * the caller-owned focused flag, then passes everything to SearchTextField. SearchTextField draws
 * the hint, a search icon, the text input, and either a progress spinner or a clear button. Edits,
 * focus changes, the keyboard search action, clear taps and cancel taps are all reported upward
 * through callbacks. None of these composables stores the query, so the caller must feed each new
 * TextFieldValue back in.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Lays out the search field and the cancel label in one row. The caller owns focused and keeps it
 * current (for example from onSearchFocusChange); this function only reads it.
 */
@Composable
fun SearchBar(
    uiState: StorePickUpState,
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onClearQuery: () -> Unit,
    onBack: () -> Unit,
    searching: Boolean,
    focused: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    onDoneClicked: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The initial true is never shown, because both branches below overwrite it from focused.value
    // on every composition, so this is a copy of the caller's flag.
    val isFocused = remember { mutableStateOf(true) }
    val searchFieldWeight: Float

    // An empty query gives the field the smaller weightPoint75F share, leaving room in the row for
    // the cancel label; any text gives it the full weight1F share.
    if (query.text.isEmpty()) {
        isFocused.value = focused.value
        searchFieldWeight = LocalTWValues.current.weight.weightPoint75F
    } else {
        searchFieldWeight = LocalTWValues.current.weight.weight1F
        isFocused.value = focused.value
    }
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The field receives focused.value as a plain Boolean, so changes to the caller's state
        // reach it only through recomposition of this row.
        SearchTextField(
            uiState = uiState,
            query = query,
            onQueryChange = onQueryChange,
            onSearchFocusChange = onSearchFocusChange,
            onClearQuery = onClearQuery,
            searching = searching,
            focused = focused.value,
            modifier = modifier.weight(searchFieldWeight),
            onDoneClicked = onDoneClicked,
        )

        // Clicking the label first clears focus, which makes the text field report false through
        // onSearchFocusChange. It then hides the keyboard and calls onBack.
        if (isFocused.value) {
            Text(
                text = uiState.cancelText ?: "",
                modifier = Modifier
                    .weight(LocalTWValues.current.weight.weightPoint2F)
                    .padding(top = TMOTheme.spacingScheme.small)
                    .clickable {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                        onBack()
                    },
                color = TMOTheme.colorScheme.text.link,
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                style = TMOTheme.typeScheme.body,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Draws the field itself and sends every input event to the callbacks. The query is shown exactly
 * as passed in and never changed locally.
 */
@Composable
fun SearchTextField(
    uiState: StorePickUpState,
    query: TextFieldValue,
    onQueryChange: (TextFieldValue) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onClearQuery: () -> Unit,
    searching: Boolean,
    focused: Boolean,
    modifier: Modifier = Modifier,
    onDoneClicked: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The height comes from the theme's buttonHeight. The start inset is dropped while focused, so
    // the field moves to the row's edge.
    Surface(
        modifier = modifier.then(
            Modifier
                .height(TMOTheme.spacingScheme.buttonHeight)
                .padding(
                    // No start padding while the field is focused
                    start = if (!focused) TMOTheme.spacingScheme.horizontal else 0.dp,
                    top = TMOTheme.spacingScheme.vertical,
                    end = TMOTheme.spacingScheme.horizontal,
                    bottom = TMOTheme.spacingScheme.vertical,
                )
        ),
        shape = RoundedCornerShape(20),
        color = LocalTWTheme.current.currentColours.backgrounds.secondary,
    ) {
        CompositionLocalProvider {
            // Screen readers hear the typed text, or the placeholder text when the query is empty,
            // or nothing when both are empty or missing.
            val searchBarDescription = query.text.ifEmpty {
                uiState.searchText ?: ""
            }
            // Descendants are merged and each child's own semantics is cleared, so assistive tools
            // read this single description for the whole box.
            Box(
                modifier = modifier
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .semantics(mergeDescendants = true) {
                        contentDescription =
                            "$searchBarDescription \n Edit Box \n double tap to edit text \n double tap and move to long press"
                    },
                contentAlignment = Alignment.CenterStart,
            ) {
                // Box stacks its children, so the hint sits underneath the Row that follows and is
                // removed as soon as any text is typed.
                if (query.text.isEmpty()) {
                    SearchHint(
                        modifier = modifier
                            .padding(
                                start = LocalTWValues.current.paddings.small,
                                end = TMOTheme.spacingScheme.vertical,
                            ),
                        state = uiState,
                    )
                }
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    // The icon is decorative: its click does nothing and its semantics are
                    // cleared.
                    IconButton(
                        onClick = { },
                        modifier = Modifier.clearAndSetSemantics { },
                        content = {
                            Icon(
                                Icons.Filled.Search,
                                contentDescription = null,
                            )
                        },
                    )
                    // Focus gained or lost on this field is forwarded as-is through
                    // onSearchFocusChange, which is how the caller's focused flag can follow it.
                    BasicTextField(
                        value = query,
                        onValueChange = onQueryChange,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .fillMaxHeight()
                            .weight(1f)
                            .clearAndSetSemantics { }
                            .onFocusChanged {
                                onSearchFocusChange(it.isFocused)
                            }
                            .padding(
                                top = TWValues.literals.fieldTop,
                                bottom = TWValues.literals.fieldBottom
                            ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            imeAction = ImeAction.Search,
                        ),
                        keyboardActions = KeyboardActions(onSearch = {
                            if (query.text.isNotEmpty()) {
                                // A search is submitted only for a non-empty query. Pressing
                                // search on an empty field does nothing and leaves the keyboard
                                // open.
                                onDoneClicked()
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }
                        }),
                        singleLine = true,
                    )
                    // The spinner takes precedence: while searching, no clear button is shown even
                    // if there is text. When the field is idle and empty, neither control appears.
                    if (searching) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .size(36.dp),
                        )
                    } else if (query.text.isNotEmpty()) {
                        // This only notifies the caller. The field empties when the caller passes
                        // back an empty query, and that also brings the hint back.
                        IconButton(
                            onClick = onClearQuery,
                            content = {
                                Icon(
                                    Icons.Rounded.Cancel,
                                    contentDescription = "clear icon",
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the state's searchText as a secondary-coloured placeholder inside the field.
 */
@Composable
fun SearchHint(modifier: Modifier = Modifier, state: StorePickUpState) {
    // The hint's own start spacing is applied first, and the caller's modifier is chained after
    // it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = TMOTheme.spacingScheme.hintStartSpacing)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null or empty searchText becomes "", so the text composable always gets a non-null
        // string.
        var searchText = state.searchText
        if (searchText.isNullOrEmpty()) {
            searchText = ""
        }
        // Its semantics are cleared because the enclosing Box already includes this text in its
        // merged description.
        TWText(
            text = searchText,
            color = LocalTWTheme.current.currentColours.texts.secondary,
            modifier = Modifier
                .clearAndSetSemantics {
                },
        )
    }
}
