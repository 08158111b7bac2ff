/*
 * Shows an address text field with a dropdown of suggestions. The composable reads everything it
 * displays from AddACardState and reports each user action to the caller through onEvent as an
 * AddACardEvent. The field is the anchor for an exposed menu, and the menu is open whenever
 * state.isDropdownExpanded is true. Typing sends OnAddressChanged, Enter or dismissing the menu
 * sends OnOpenCloseDropdown, and losing focus or validating sends OnAddressFocusChanged. Choosing
 * a suggestion sends OnUpdateAddressFields with that suggestion's id, then hides the keyboard and
 * clears focus.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.valsaro.payment.reusables.DropdownSuggestionView
import com.valsaro.payment.reusables.onFocusLoss
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Apart from the remembered focus requesters and coroutine scope, the composable holds no state.
 * The caller must supply a new state after each event before anything on screen changes.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun AddressDropdownMenu(state: AddACardState, onEvent: (AddACardEvent) -> Unit) {
    val firstDropdownItemFocusRequester = remember { FocusRequester() }
    val focusScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequesterNextScreen = remember { FocusRequester() }

    // onExpandedChange does nothing, so the box never opens or closes the menu by itself. The menu
    // only changes when an event leads the caller to update isDropdownExpanded.
    ExposedDropdownMenuBox(
        expanded = state.isDropdownExpanded,
        onExpandedChange = { },
        modifier = Modifier.semantics { testTagsAsResourceId = true }
    ) {
        // A null list means there are no suggestions, so the safe call below draws no items and
        // the menu is empty.
        val geocoderList = state.geocoderList
        DropdownSuggestionView(
            textFieldState = state.addressState,
            label = state.addressLabel,
            text = state.address,
            modifier = Modifier
                .menuAnchor()
                .semantics { testTagsAsResourceId = true }
                .onFocusLoss { onEvent(AddACardEvent.OnAddressFocusChanged) }
                .fillMaxWidth()
                .onKeyEvent {
                    // Enter toggles the suggestion dropdown without consuming the event
                    if (it.key == Key.Enter && it.type == KeyEventType.KeyDown) {
                        onEvent(AddACardEvent.OnOpenCloseDropdown)
                    }
                    // Returning false does not consume the key event, so the text field still
                    // receives and handles Enter after the toggle is sent.
                    false
                },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusScope.launch {
                        // Focus leaves the address field before the next focus request is made.
                        focusManager.clearFocus()
                        try {
                            // requestFocus throws IllegalStateException when the requester is not
                            // attached to any composed node. The exception is caught and logged,
                            // so pressing Next does not crash the screen.
                            focusRequesterNextScreen.requestFocus()
                        } catch (e: IllegalStateException) {
                            Timber.e(e)
                        }
                    }
                }
            ),
            validateField = { onEvent(AddACardEvent.OnAddressFocusChanged) },
            onValueChange = {
                onEvent(
                    AddACardEvent.OnAddressChanged(
                        address = it
                    )
                )
            },
        )

        // A dismiss request sends the same toggle event as Enter. For example, tapping outside an
        // open menu closes it only if the handler flips isDropdownExpanded from true to false.
        ExposedDropdownMenu(
            expanded = state.isDropdownExpanded,
            onDismissRequest = { onEvent(AddACardEvent.OnOpenCloseDropdown) },
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .fillMaxWidth()
                .wrapContentSize()
        ) {
            // Suggestions appear in list order, and the index is used only to find the first item.
            geocoderList?.forEachIndexed { index, geocoder ->
                DropdownMenuItem(
                    text = { Text(text = geocoder.address) },
                    onClick = {
                        onEvent(AddACardEvent.OnUpdateAddressFields(geocoder.id))
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    },
                    modifier = if (index == 0) {
                        // Only the first suggestion gets the requester and becomes focusable,
                        // which gives a single focus target at the top of the menu.
                        Modifier
                            .focusRequester(firstDropdownItemFocusRequester)
                            .focusable()
                    } else {
                        Modifier
                    }
                )
            }
        }
    }
}
