/*
 * Builds the manual-address step of the gateway placement assistant. The outer composable keeps
 * the saved search-field value and passes only its text, plus a setter, to the content composable.
 * The content composable resolves the localized strings, holds the Next-enabled flag and the list
 * scroll state, and lays out the scaffold. Every user action leaves as a GPAManualAddressEvent
 * through onEvent, including the top bar's right button and the system back gesture.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.R
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateful entry point: it owns the search text, while the screen state and event handling come
 * from the caller.
 */
@Composable
fun GPAManualAddressScreen(
    state: GPAManualAddressScreenState,
    onEvent: (GPAManualAddressEvent) -> Unit
) {
    // Holds the whole TextFieldValue, cursor and selection included, but only its text is handed
    // down. Saved so it survives recreation of the screen.
    var searchQuery by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(text = "", selection = TextRange(0, 0))) }

    // Each edit replaces the saved value, which triggers recomposition, and the new text is passed
    // down again as a plain String.
    GPAManualAddressScreenContent(
        state = state,
        textFieldSearchText = searchQuery.text,
        onSearchFieldChanged = { newQuery ->
            searchQuery = newQuery
        },
        onEvent = onEvent
    )
}

/**
 * Each text parameter defaults to a localized string read from LocalLanguageService, so a caller
 * can override any label by passing its own string.
 */
@Composable
fun GPAManualAddressScreenContent(
    state: GPAManualAddressScreenState,
    textFieldSearchText: String = "",
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_gpa_manual_address_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_gpa_manual_address_subtitle),
    textFieldLabelText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_gpa_manual_address_search_label),
    noMatchingAddressText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_gpa_manual_address_tvNoResultFound),
    useYourLocationText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_gpa_manual_address_use_your_location),
    ftsSkipButtonText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_gpa_manual_address_toolbar_title_skip_and_connect_fts),
    cancelButtonText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_gpa_manual_address_toolbar_title_cancel),
    nextButtonText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_gpa_manual_address_btCheck),
    onSearchFieldChanged: (TextFieldValue) -> Unit,
    onEvent: (GPAManualAddressEvent) -> Unit
) {
    val focusManager: FocusManager = LocalFocusManager.current
    // Passed down as the MutableState object itself rather than its value, so the child can change
    // it. Because it is saveable, it keeps its value across recreation and starts as false.
    val enableNext = rememberSaveable {
        mutableStateOf(false)
    }
    // This single scroll state is shared by the effect below and the list content, so scrollToItem
    // moves the visible list.
    val listState = rememberLazyListState()

    // Scroll past the first list entry once a search text is entered and suggestions are available
    LaunchedEffect(textFieldSearchText, state.suggestions) {
        // The effect restarts when the text or the suggestions change, so this check uses the
        // current suggestions.
        if (textFieldSearchText.isNotEmpty() && state.suggestions.isNotEmpty()) {
            // Index 1 is the second item. For example, typing "a" with three suggestions scrolls
            // the list so that item 0 sits above the top.
            listState.scrollToItem(1)
        }
    }

    // The right button's label and action depend on the same flag. When shouldShowFTSSkipButton is
    // true, it shows the skip text and sends OnGPASkippedForFTS; otherwise it shows the cancel
    // text and sends OnCancelClicked.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            GPATopNavigationBar(
                rightButtonText = if (state.shouldShowFTSSkipButton) ftsSkipButtonText else cancelButtonText,
                shouldShowBackButton = false,
                backLayoutId = "hsi_fts_location_access_button_back",
                rightButtonLayoutId = "hsi_fts_location_access_button_skip_and_connect",
                onBackClicked = { onEvent(GPAManualAddressEvent.OnBackClicked) },
                onCancelClicked = {
                    if (state.shouldShowFTSSkipButton) {
                        onEvent.invoke(GPAManualAddressEvent.OnGPASkippedForFTS)
                    } else {
                        onEvent.invoke(GPAManualAddressEvent.OnCancelClicked)
                    }
                }
            )
        }
    ) {
        // The top-bar back button is hidden, so the system back gesture is the way to send
        // OnBackClicked, and it is handled here instead of by the default back behavior.
        BackHandler { onEvent.invoke(GPAManualAddressEvent.OnBackClicked) }

        // The call returns a function value, and the trailing parentheses invoke it at once within
        // the scaffold's content lambda.
        GPAManualAddressScreenContent3(
            onEvent = onEvent,
            listState = listState,
            state = state,
            titleText = titleText,
            subtitleText = subtitleText,
            textFieldLabelText = textFieldLabelText,
            textFieldSearchText = textFieldSearchText,
            onSearchFieldChanged = onSearchFieldChanged,
            focusManager = focusManager,
            enableNext = enableNext,
            noMatchingAddressText = noMatchingAddressText,
            useYourLocationText = useYourLocationText,
            nextButtonText = nextButtonText
        )()
    }
}
