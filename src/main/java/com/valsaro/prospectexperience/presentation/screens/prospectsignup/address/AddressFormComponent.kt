/*
 * Renders an address form whose fields read either the main or the E911 copy of the address in
 * AddressState, chosen by isE911Form. The composables keep no field values of their own: each
 * field shows only what state holds, and every edit, selection or focus loss becomes an
 * AddressFormEvent passed to onEvent. AddressFormComponent stacks the apartment, city, state and
 * ZIP fields under the street field. It hands the street field to AddressDropdownMenuNetworkPass,
 * which lists state.geocodersList as suggestions in an exposed dropdown whose open flag also comes
 * from AddressState.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address

import android.text.TextUtils
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.valsaro.feature.commerce.reusables.TWCustomisedDropdown
import com.valsaro.feature.commerce.reusables.TWSuggestionTextField
import com.valsaro.prospectexperience.presentation.extensions.onFocusLoss
import com.valsaro.core.model.models.redemption.prize.StateModel
import kotlinx.coroutines.launch

/**
 * Composable function for rendering an address form.
 *
 * @param onEvent Callback function invoked for various events within the address form.
 * @param state Current state of the address form.
 * @param isE911Form Flag indicating whether the form is for E911 address.
 */
@Composable
fun AddressFormComponent(
    onEvent: (AddressFormEvent) -> Unit,
    state: AddressState,
    isE911Form: Boolean = false
) {
    // LocalTWValues supplies the spacing literal used for every gap between fields in this form.
    val valueCheck = LocalTWValues.current
    val literals = valueCheck.literals

    Column {
        // The street field receives the same flag, so it reads and writes the same address copy as
        // the fields below it.
        AddressDropdownMenuNetworkPass(state, onEvent, isE911Form)
        Spacer(modifier = Modifier.height(literals.spacing))
        // The apartment field uses orEmpty, so a null second line shows as a blank field. Each
        // keystroke is sent as OnApartmentChanged, tagged with the form flag.
        TWTmoTextField(
            label = state.aemContent?.subAddress.orEmpty(),
            text = when (isE911Form) {
                true -> state.e911Address.addressLine2.orEmpty()
                false -> state.mainAddress.addressLine2.orEmpty()
            },
            onChange = {
                onEvent(AddressFormEvent.OnApartmentChanged(it, isE911Form))
            },
            modifier = Modifier.fillMaxWidth(),
            options = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        Spacer(modifier = Modifier.height(literals.spacing))
        // Losing focus sends OnCityFocusChanged, which carries no form flag, so this event alone
        // does not say which copy's city lost focus. The error shown is picked per form, from
        // cityE911Error or cityError.
        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusLoss {
                    onEvent(AddressFormEvent.OnCityFocusChanged)
                },
            label = state.aemContent?.city.orEmpty(),
            text = when (isE911Form) {
                true -> state.e911Address.city
                false -> state.mainAddress.city
            },
            options = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            errorMessage = when (isE911Form) {
                true -> state.cityE911Error
                false -> state.cityError
            },
            onChange = {
                onEvent(AddressFormEvent.OnCityChanged(it, isE911Form))
            }
        )
        Spacer(modifier = Modifier.height(literals.spacing))
        Column(modifier = Modifier.fillMaxWidth()) {
            // One shared stateList serves both forms, while the selected index is kept separately
            // per form. Items are cast to StateModel both on selection and for display, so a
            // non-StateModel entry in stateList throws ClassCastException.
            TWCustomisedDropdown(
                modifier = Modifier.fillMaxWidth(),
                label = state.aemContent?.state.orEmpty(),
                notSetLabel = state.aemContent?.state.orEmpty(),
                items = state.stateList,
                selectedIndex = when (isE911Form) {
                    true -> state.selectedE911State
                    false -> state.selectedState
                },
                onItemSelected = { index, item ->
                    onEvent(AddressFormEvent.OnStateSelected(item as StateModel, index, isE911Form))
                },
                selectedItemToString = { (it as StateModel).name }
            )
            Spacer(modifier = Modifier.height(literals.spacing))
            // maxLength caps input at 5 characters. onChange drops any value that contains a
            // non-digit, so pasting "12a45" sends no event and the field keeps its previous text.
            // An empty value passes isDigitsOnly, so clearing the field is still sent.
            TWTmoTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusLoss {
                        // Like the city field, the ZIP focus-loss event carries no form flag.
                        onEvent(AddressFormEvent.OnZipCodeFocusChanged)
                    },
                label = state.aemContent?.zip.orEmpty(),
                text = when (isE911Form) {
                    true -> state.e911Address.zipCode
                    false -> state.mainAddress.zipCode
                },
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                maxLength = 5,
                errorMessage = when (isE911Form) {
                    true -> state.zipCodeE911Error
                    false -> state.zipCodeError
                },
                onChange = {
                    if (TextUtils.isDigitsOnly(it)) {
                        onEvent(AddressFormEvent.OnZipcodeChanged(it, isE911Form))
                    }
                }
            )
        }
    }
}

/**
 * Shows the street address field with a dropdown of suggested addresses under it. Choosing a
 * suggestion sends its id, hides the soft keyboard and clears focus.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressDropdownMenuNetworkPass(
    state: AddressState,
    onEvent: (AddressFormEvent) -> Unit,
    isE911Form: Boolean = false
) {
    // The requester is remembered across recompositions, so the same instance stays bound to the
    // first suggestion row.
    val focusRequester = remember { FocusRequester() }
    // This scope runs the focus clearing that the keyboard's Next action triggers.
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val localFocusManager = LocalFocusManager.current

    // Expansion follows only the state flags, because onExpandedChange ignores taps. The menu
    // opens or closes only when the caller updates suggestedAddressExpanded or
    // suggestedAddressExpandedE911, for example after OnCloseDropdown. The box is hidden from
    // accessibility services.
    ExposedDropdownMenuBox(
        expanded = when (isE911Form) {
            true -> state.suggestedAddressExpandedE911
            false -> state.suggestedAddressExpanded
        },
        onExpandedChange = {},
        modifier = Modifier.semantics(mergeDescendants = false, properties = { invisibleToUser() })
    ) {
        // geocodersList may be null, and the safe call below then renders no items.
        val suggestions = state.geocodersList
        // menuAnchor ties the menu's position to this text field. Because onKeyEvent returns
        // false, no key is consumed here and keys reach the field as usual.
        val dropdownModifier = Modifier
            .menuAnchor()
            .semantics(mergeDescendants = false, { invisibleToUser() })
            .fillMaxWidth()
            .onKeyEvent {
                false
            }

        // Display the address dropdown based on the form type (E911 or non-E911).
        TWSuggestionTextField(
            modifier = dropdownModifier,
            textFieldState = when (isE911Form) {
                // Each form has its own text field state object, so the two copies of the street
                // field do not share that state.
                true -> state.addressStateE911
                false -> state.addressState
            },
            text = when (isE911Form) {
                true -> state.e911Address.addressLine1
                false -> state.mainAddress.addressLine1
            },
            onValueChange = { value ->
                onEvent(AddressFormEvent.OnStreetAddressChanged(value, isE911Form))
            },
            validateField = {
                // Only reads the current street address; no event is sent.
                when (isE911Form) {
                    true -> state.e911Address.addressLine1
                    false -> state.mainAddress.addressLine1
                }
            },
            label = state.aemContent?.address.orEmpty(),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    coroutineScope.launch {
                        // Next clears focus instead of moving it to the apartment field.
                        localFocusManager.clearFocus()
                    }
                }
            )
        )

        // This is computed the same way as the box's expanded value, so the box and the menu
        // always agree on whether it is open.
        val expanded = when (isE911Form) {
            true -> state.suggestedAddressExpandedE911
            false -> state.suggestedAddressExpanded
        }

        // Display address suggestions in a dropdown menu based on the form type (E911 or non-E911).
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { onEvent(AddressFormEvent.OnCloseDropdown) },
            modifier = Modifier
                .semantics(mergeDescendants = false, { invisibleToUser() })
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Only the first suggestion gets the focus requester and is made focusable; the other
            // rows use a plain Modifier.
            suggestions?.forEachIndexed { index, element ->
                val itemModifier = if (index == 0) {
                    Modifier
                        .focusRequester(focusRequester)
                        .focusable()
                } else {
                    Modifier
                }
                // A click sends only the suggestion's id with the form flag, so looking up the
                // full address depends on the handler of OnUpdateAddressFields. Hiding the
                // keyboard and clearing focus come after the event is sent.
                DropdownMenuItem(
                    text = {
                        Text(text = element.address)
                    },
                    onClick = {
                        onEvent(AddressFormEvent.OnUpdateAddressFields(element.id, isE911Form))
                        keyboardController?.hide()
                        localFocusManager.clearFocus()
                    },
                    modifier = itemModifier
                )
            }
        }

    }
}
