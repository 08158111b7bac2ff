/*
 * Renders the E911 address input together with its list of suggested addresses, inside an exposed
 * dropdown menu box. invoke first draws a suggestion text field bound to the state's E911 field
 * state and value, then a menu built from state.geocodersListE911 whose visibility follows
 * state.suggestedAddressExpandedE911. Every user action leaves through onEvent as an
 * AddressDetailsEvent: expansion changes, Tab presses, dismissal and picking a suggestion. The
 * caller supplies the focus manager, focus requester and keyboard controller, and invoke must run
 * inside an ExposedDropdownMenuBoxScope because both children are built from that scope.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.y
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.a
import androidx.compose.ui.input.key.key
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.h
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.TWSuggestionTextField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; every value shown comes from the AddressDetailsState it was given.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
internal class E911DropdownMenuBoxContent(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val languageService: LanguageService,
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val addressDropdownRequest: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) {

    @Composable
    fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // Read once per composition, so the menu lists whatever suggestions the state holds at
        // that moment.
        val geocoders = state.geocodersListE911
        TWSuggestionTextField(
            modifier = scope.c()
                .semantics(mergeDescendants = false) { h() }
                .h()
                .a {
                    // A Tab press sends ExpandedChanged(false), which closes the suggestions when
                    // the user tabs out of the field.
                    if (it.key == Key.Tab) {
                        onEvent(
                            AddressDetailsEvent.ExpandedChanged(
                                false
                            )
                        )
                    }
                    // Returns false for every key, Tab included.
                    false
                },
            textFieldState = state.addressE911FieldState,
            onExpandedChange = {
                onEvent(
                    AddressDetailsEvent.ExpandedChanged(
                        it
                    )
                )
            },
            trailingIcon = {
                suggestedAddressTrailingIcon(state)
            },
            // string resource for the field label
            flag = languageService.getFormattedString(2132017666),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    coroutineScope.launch {
                        // The Next IME action moves focus to the next field from inside a
                        // coroutine launched on the caller's scope.
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                }
            ),
            value = state.addressE911
        )

        // Opens and closes purely from state.suggestedAddressExpandedE911, and a dismiss request
        // only sends ExpandedChanged(false).
        scope.ExposedDropdownMenu(
            expanded = state.suggestedAddressExpandedE911,
            onDismissRequest = {
                onEvent(
                    AddressDetailsEvent.ExpandedChanged(
                        false
                    )
                )
            },
            modifier = Modifier
                .semantics(mergeDescendants = false) { h() }
                .h()
                .y()
        ) {
            // A null suggestion list yields an empty menu rather than an error.
            geocoders?.forEachIndexed { index, geocoder ->
                val itemModifier = if (index == 0) {
                    Modifier
                        .focusRequester(addressDropdownRequest)
                        .focusable()
                } else {
                    Modifier
                }
                // Clicking sends the geocoder id flagged as an E911 address, then hides the
                // keyboard when a controller exists and clears focus.
                DropdownMenuItem(
                    onClick = {
                        onEvent(
                            AddressDetailsEvent.OnUpdateAddressFields(
                                id = geocoder.id,
                                isE911Address = true
                            )
                        )
                        keyboardController?.hide()
                        focusManager.clearFocus(false)
                    },
                    text = {
                        Text(text = geocoder.address)
                    },
                    modifier = Modifier.then(itemModifier)
                )
            }
        }
    }
}
