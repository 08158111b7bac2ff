/*
 * Renders the E911 address field as the anchor of an exposed dropdown, with a menu of suggested
 * addresses from ReviewOrderState below it. Typing, the down arrow, dismissing the menu and
 * picking a suggestion are each reported to onEvent as a ReviewOrderEvent. Whether the menu is
 * open is read only from state.isAddressE911DropdownExpanded, so opening and closing go through
 * the event handler and back through state. The keyboard's Next action moves focus to the second
 * address field, and the first suggestion carries addressDropdownRequest so that focus can enter
 * the list.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.TWSuggestionTextField
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState
import com.valsaro.feature.commerceinterface.models.Geocoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the E911 address dropdown box: the suggestion text field and the menu of
 * suggested addresses.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.AddressE911DropdownMenuBoxContent(
    state: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit,
    languageService: LanguageService,
    scope: CoroutineScope,
    focusManager: FocusManager,
    address2Focus: FocusRequester,
    addressDropdownRequest: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
) {
    // Read once per composition and passed to the menu items, which index into this same list.
    val suggestedAddresses = state.suggestedAddresses
    TWSuggestionTextField(
        Modifier
            .menuAnchor()
            .semantics { testTagsAsResourceId = true }
            .fillMaxWidth()
            .onKeyEvent { keyEvent ->
                if (keyEvent.key == Key.DirectionDown) {
                    onEvent(ReviewOrderEvent.OnAddressE911DropdownExpanded(true))
                    true
                } else {
                    false
                }
            },
        textFieldState = state.addressE911FieldState,
        onValueChange = { onEvent(ReviewOrderEvent.OnAddressE911Change(it)) },
        isError = { state.addressE911FieldState.isError },
        label = languageService.getFormattedString(2132017666),
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = {
                scope.launch {
                    focusManager.clearFocus()
                    address2Focus.requestFocus()
                }
            }
        ),
        errorMessage = state.addressE911ErrorMessage
    )
    // A dismiss request, such as a tap outside the menu, sends false instead of closing the menu
    // directly.
    ExposedDropdownMenu(
        expanded = state.isAddressE911DropdownExpanded,
        onDismissRequest = { onEvent(ReviewOrderEvent.OnAddressE911DropdownExpanded(false)) },
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        content(suggestedAddresses, addressDropdownRequest, onEvent, keyboardController, focusManager)
    }
}

/**
 * Emits one menu item per suggestion. A null or empty list emits no items, leaving the open menu
 * with no rows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ColumnScope.content(
    suggestedAddresses: List<Geocoder>?,
    addressDropdownRequest: FocusRequester,
    onEvent: (ReviewOrderEvent) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    suggestedAddresses?.forEachIndexed { index, dropdownSuggestion ->
        DropdownMenuItem(
            text = suggestionItemContent(suggestedAddresses, index),
            onClick = {
                onEvent(ReviewOrderEvent.OnUpdateAddressFields(suggestedAddresses[index].id, true))
                keyboardController?.hide()
                focusManager.clearFocus(false)
            },
            // The first suggestion can take focus so the list is reachable by keyboard
            modifier = if (index == 0) {
                // With three suggestions, only index 0 gets the requester and focusable(), and
                // indexes 1 and 2 keep the plain Modifier.
                Modifier.focusRequester(addressDropdownRequest).focusable()
            } else {
                Modifier
            }
        )
    }
}
