/*
 * Draws the address text field and, under it, a menu of suggested addresses, inside an exposed
 * dropdown menu box. The class holds the state, the event callback and the focus and keyboard
 * handles. Its Content builds the field as the menu anchor and adds one menu item per entry of
 * state.geocodersList. User input leaves only as AddressDetailsEvent values through onEvent, and
 * whether the menu is open comes only from state. Two top-level functions render a suggestion's
 * text and handle a click on it.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.y
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.a
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.TWSuggestionTextField
import com.valsaro.feature.commerceinterface.models.Geocoder
import kotlinx.coroutines.CoroutineScope

private class AddressDropdownMenuBoxContent(
    private val state: AddressDetailsState,
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val languageService: LanguageService,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val addressDropdownRequest: FocusRequester,
    private val keyboardController: SoftwareKeyboardController
) {
    @Composable
    fun ExposedDropdownMenuBoxScope.Content() {
        // Copying the list to a local val lets the null check below smart-cast it to a non-null
        // List<Geocoder> for the item lambdas.
        val geocoders = state.geocodersList
        // Each handler here is a small callable class. The key handler is remembered on onEvent,
        // so a new one is built only when onEvent changes.
        TWSuggestionTextField(
            modifier = Modifier
                .menuAnchor()
                .semantics(mergeDescendants = false, properties = AddressE911MenuSemantics)
                .h()
                .a(
                    remember(onEvent) { AddressE911KeyHandler(onEvent) }
                ),
            textFieldState = state.addressState,
            onValueChanged = AddressE911AddressChangeHandler(onEvent),
            onClearClick = AddressE911ClearAction(state),
            labelText = languageService.getFormattedString(R.string.commerce_field_address_1),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = AddressE911SubmitAction(scope, focusManager)
            ),
            isError = state.address1,
        )

        // A dismiss request only sends OnOpenCloseDropdown, so the menu closes only once the
        // state's expanded flag changes in response.
        ExposedDropdownMenu(
            expanded = state.suggestedAddressExpanded,
            onDismissRequest = remember(onEvent) { AddressE911ToggleAction(onEvent) },
            modifier = Modifier
                .semantics(mergeDescendants = false, properties = AddressE911DropdownMenuSemantics)
                .h()
                .y()
        ) {
            // A null list shows no items, and so does an empty one.
            geocoders?.forEachIndexed { index, geocoder ->
                DropdownMenuItem(
                    // Only the first suggestion gets the focus requester.
                    modifier = if (index == 0) {
                        // Requesting focus on addressDropdownRequest lands on the first
                        // suggestion; focusable makes that item able to hold focus.
                        Modifier
                            .focusRequester(addressDropdownRequest)
                            .focusable()
                    } else Modifier,
                    text = { AddressDropdownMenuItemText(geocoders, index) },
                    onClick = { AddressDropdownMenuItemClick(onEvent, geocoders, index, keyboardController, focusManager) }
                )
            }
        }
    }
}

/**
 * A lone suggestion with number, street, city, state and zip all null or empty shows its
 * placeName. Otherwise the parts are joined, for example 12, Main St, Springfield, IL, 62701 gives
 * "12 Main St Springfield, IL 62701". If every part is null or empty, the text is null.
 */
@Composable
private fun AddressDropdownMenuItemText(geocoders: List<Geocoder>, index: Int) {
    val addressText: String? = when {
        // This branch applies only when the list has exactly one entry; with two or more, an entry
        // with no parts shows null even if it has a placeName.
        index == 0 && geocoders.size == 1 && geocoders[0].number.isNullOrEmpty() && geocoders[0].street.isNullOrEmpty() && geocoders[0].city.isNullOrEmpty() && geocoders[0].state.isNullOrEmpty() && geocoders[0].zip.isNullOrEmpty() ->
            geocoders[0].placeName

        else -> {
            val number = geocoders[index].number
            val street = geocoders[index].street
            val city = geocoders[index].city
            val state = geocoders[index].state
            val zip = geocoders[index].zip

            if (number.isNullOrEmpty() && street.isNullOrEmpty() && city.isNullOrEmpty() && state.isNullOrEmpty() && zip.isNullOrEmpty()) null else "$number $street $city, $state $zip"
        }
    }
    H5Text(addressText)
}

/**
 * Sends the chosen geocoder first, then hides the soft keyboard and clears focus without forcing
 * it.
 */
private fun AddressDropdownMenuItemClick(
    onEvent: (AddressDetailsEvent) -> Unit,
    geocoders: List<Geocoder>,
    index: Int,
    keyboardController: SoftwareKeyboardController,
    focusManager: FocusManager
) {
    onEvent(AddressDetailsEvent.OnAddressSuggestionClicked(geocoders[index]))
    keyboardController.hide()
    focusManager.clearFocus(false)
}
