/*
 * Shows a full-height modal bottom sheet for editing a shipping address: street (with geocoder
 * suggestions), apartment, city, state and ZIP, plus a Save button. The composables only read
 * AddressDetailsState and report each accepted edit or choice to onEvent as an
 * AddressDetailsEvent, so the state owner must apply the change and recompose before new text
 * appears. EditAddressPsimBottomSheet hosts EditAddressContent, which draws the title bar and
 * hands off to EditAddressDetails, and that in turn places AddressDropdownMenu for the street.
 * Save is gated by uiState.isShippingAddressValid; on click it clears focus and dismisses the
 * sheet before it sends the update event.
 */
package com.valsaro.feature.commerce.ui.addressdetails.bottomsheets

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.spinner.TWSpinnerWithLabel
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.extensions.autofill
import com.valsaro.feature.commerce.reusables.TWSuggestionTextField
import com.valsaro.feature.commerce.ui.addressdetails.AddressDetailsEvent
import com.valsaro.feature.commerce.ui.addressdetails.AddressDetailsState
import com.valsaro.feature.commerceinterface.models.Geocoder
import kotlinx.coroutines.launch

@Composable
fun EditAddressPsimBottomSheet(
    onEvent: (AddressDetailsEvent) -> Unit,
    uiState: AddressDetailsState,
    onDismissRequest: () -> Unit,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to its full height, with no
    // half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The same theme colour is used for the inner Box in EditAddressContent, so sheet and content
    // show one unbroken background.
    val container = LocalTWTheme.current.currentColours.background.primary
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState,
        containerColor = container,
    ) {
        // Passes the same callbacks and state on to the content, but in a different parameter
        // order from this function's own signature.
        EditAddressContent(onDismissRequest, uiState, onEvent)
    }
}

@Composable
private fun EditAddressContent(
    onDismissRequest: () -> Unit,
    uiState: AddressDetailsState,
    onEvent: (AddressDetailsEvent) -> Unit,
) {
    // Read once here and passed down explicitly to EditAddressDetails, which takes it as a
    // nullable LanguageService.
    val languageService = LocalLanguageService.current
    Box(
        modifier = Modifier
            .background(
                color = LocalTWTheme.current.currentColours.background.primary,
                shape = RectangleShape,
            ),
    ) {
        // Sides and bottom use sheetPadding, but the top padding is zero, so the title row starts
        // right at the top of the sheet's content area.
        Column(
            modifier = Modifier
                .padding(
                    start = TWValues.literals.sheetPadding,
                    top = 0.dp,
                    end = TWValues.literals.sheetPadding,
                    bottom = TWValues.literals.sheetPadding,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // TOP BAR
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Title and close button share one full-width Box, aligned CenterStart and
                // CenterEnd, so they sit on one line at opposite ends.
                TWText(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = languageService.getFormattedString(R.string.se_edit_address),
                    style = titleTextStyle(),
                )

                // Closing only calls onDismissRequest; no event is sent, so any unsaved edits are
                // simply left in the state as they are.
                IconButton(
                    onClick = {
                        onDismissRequest()
                    },
                    modifier = Modifier.align(Alignment.CenterEnd),
                ) {
                    Icon(
                        painter = TMOIcon.CLOSE_OUTLINED.iconPainter(),
                        contentDescription = languageService.getFormattedString(
                            R.string.generic_close,
                        ),
                        modifier = Modifier.padding(
                            end = TWValues.literals.sectionSpacing,
                            bottom = TWValues.literals.iconPadding,
                        ),
                    )
                }
            }

            // CONTENT
            EditAddressDetails(onDismissRequest, languageService, uiState, onEvent)
        }
    }
}

/**
 * Emits its fields one after another with no layout of its own, so they stack only because the
 * caller places this inside a Column.
 */
@Composable
fun EditAddressDetails(
    onDismissRequest: () -> Unit,
    languageService: LanguageService?,
    uiState: AddressDetailsState,
    onEvent: (AddressDetailsEvent) -> Unit,
) {
    // Captured at composition so the Save click below can clear focus before the sheet is
    // dismissed.
    val focusManager: FocusManager = LocalFocusManager.current
    AddressDropdownMenu(uiState, onEvent, languageService)

    // The apartment field shows no error message, unlike city, state and ZIP; ImeAction.Next moves
    // focus on to the city field.
    TWTmoTextField(
        label = languageService.getFormattedString(R.string.se_apt_ste_2),
        text = uiState.aptShipping,
        onChange = {
            onEvent(
                AddressDetailsEvent.OnApartmentChanged(
                    city = it,
                ),
            )
        },
        modifier = Modifier.padding(top = TWValues.literals.fieldSpacing),
        options = KeyboardOptions(imeAction = ImeAction.Next),
    )

    // The error text comes from uiState.cityErrorShipping, so validation is done by the state
    // owner, not here.
    TWTmoTextField(
        label = languageService.getFormattedString(R.string.se_city),
        text = uiState.cityShipping,
        onChange = {
            onEvent(
                AddressDetailsEvent.OnCityChanged(
                    city = it,
                ),
            )
        },
        modifier = Modifier.padding(top = TWValues.literals.fieldSpacing),
        errorMessage = uiState.cityErrorShipping,
        options = KeyboardOptions(imeAction = ImeAction.Next),
    )

    // Both children are weighted 1.5 to 2, so in a 350dp row the state spinner gets 150dp and the
    // ZIP field 200dp, with the ZIP start gap taken out of its own share.
    Row(
        modifier = Modifier.padding(top = TWValues.literals.fieldSpacing),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // STATE
        var selectedIndex by remember { mutableIntStateOf(0) }

        // Runs on every recomposition: if stateShipping is one of stateCodes, the remembered index
        // is overwritten with its position, so a state set from outside, such as by a chosen
        // suggestion, shows in the spinner. With codes [AL, AK, AZ] and stateShipping AZ the index
        // becomes 2; an unknown code keeps the last index, which starts at 0.
        if (uiState.stateCodes.contains(uiState.stateShipping)) {
            selectedIndex = uiState.stateCodes.indexOf(uiState.stateShipping)
        }

        // Weight 1.5 of the row's 3.5 shares.
        Box(modifier = Modifier.weight(1.5f, true), contentAlignment = Alignment.TopStart) {
            // The spinner reports an index; it is stored and then mapped back through stateCodes
            // so the event carries the code, not the position.
            TWSpinnerWithLabel(
                modifier = Modifier.autofill(
                    autofillTypes = listOf(AutofillType.AddressRegion),
                    onFill = {
                    },
                ),
                label = languageService.getFormattedString(R.string.se_state),
                options = uiState.stateCodes,
                preselectedIndex = selectedIndex,
                errorMessage = uiState.stateErrorShipping,
                onSelectionChanged = {
                    selectedIndex = it
                    onEvent(
                        AddressDetailsEvent.OnStateSelected(
                            city = uiState.stateCodes[selectedIndex],
                        ),
                    )
                },
            )
        }

        // ZIPCODE
        TWTmoTextField(
            modifier = Modifier
                .padding(start = TWValues.literals.fieldGap)
                .weight(2f, true)
                .width(TWValues.literals.zipcodeWidth)
                .autofill(
                    autofillTypes = listOf(AutofillType.PostalCode),
                    onFill = {
                    },
                ),
            label = languageService.getFormattedString(R.string.se_zip),
            text = uiState.zipcodeShipping,
            onChange = {
                if (TextUtils.isDigitsOnly(it)) {
                    // Only text that TextUtils.isDigitsOnly accepts is forwarded, so typing 9021a
                    // sends nothing and the field keeps the state's previous text; an empty string
                    // passes, so the field can be cleared. maxLength caps input at five
                    // characters.
                    onEvent(
                        AddressDetailsEvent.OnZipcodeChanged(
                            city = it,
                        ),
                    )
                }
            },
            maxLength = 5,
            errorMessage = uiState.zipcodeErrorShipping,
            options = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        )
    }

    // Save below is enabled only while uiState.isShippingAddressValid holds; its click clears
    // focus, dismisses the sheet and only then sends OnUpdateAddressOrShippingAddress with
    // isShippingAddress = true.
    Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))

    // BUTTON
    TWPrimaryButton(
        text = LocalLanguageService.current.getFormattedString(R.string.generic_save),
        modifier = Modifier.fillMaxWidth(),
        enabled = uiState.isShippingAddressValid,
        onClick = {
            focusManager.clearFocus()
            onDismissRequest()
            onEvent(AddressDetailsEvent.OnUpdateAddressOrShippingAddress(isShippingAddress = true))
        },
    )
}

/**
 * Street field with geocoder suggestions. The menu's open state comes only from
 * state.suggestedAddressExpandedShipping and is toggled through OnOpenCloseDropdown events.
 */
@Composable
internal fun AddressDropdownMenu(
    state: AddressDetailsState,
    onEvent: (AddressDetailsEvent) -> Unit,
    languageService: LanguageService?,
) {
    // FOCUS
    val addressDropdownRequest = remember { FocusRequester() }
    // Scope for the IME Next action, which moves focus to the apartment field.
    val scope = rememberCoroutineScope()
    // May be null when no software keyboard controller is available, so it is called with ?.
    // below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // onExpandedChange is left empty, so taps on the anchor do not open or close the menu; only
    // events change state.suggestedAddressExpandedShipping.
    ExposedDropdownMenuBox(
        modifier = Modifier
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        expanded = state.suggestedAddressExpandedShipping,
        onExpandedChange = { },
    ) {
        // A null list renders the menu with no items.
        val suggestedAddresses: List<Geocoder>? =
            state.geocodersListShipping

        // menuAnchor ties the menu's position to this text field; the field's shown text comes
        // from state.addressShipping, and each change is sent as OnAddressChanged.
        TWSuggestionTextField(
            modifier = Modifier
                .menuAnchor()
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                .fillMaxWidth()
                .onPreviewKeyEvent {
                    // Pressing the Down arrow sends OnOpenCloseDropdown; the same event is sent
                    // whether the menu is open or closed, so the state owner decides the outcome.
                    if (it.key == Key.DirectionDown) {
                        onEvent(AddressDetailsEvent.OnOpenCloseDropdown)
                    }
                    // Returning false leaves the key event unconsumed, so the text field still
                    // handles Down as usual.
                    return@onPreviewKeyEvent false
                },
            label = languageService.getFormattedString(R.string.se_street),
            textFieldState = state.addressStateShipping,
            onValueChange = {
                onEvent(
                    AddressDetailsEvent.OnAddressChanged(
                        city = it,
                    ),
                )
            },
            validateField = { state.addressShipping },
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    scope.launch {
                        // Moves focus on to the next field in order, the apartment field.
                        focusManager.moveFocus(FocusDirection.Next)
                    }
                },
            ),
            text = state.addressShipping,
        )

        // A dismiss request, such as a tap outside the menu, sends the same OnOpenCloseDropdown
        // event as the Down key rather than setting expanded directly.
        ExposedDropdownMenu(
            modifier = Modifier
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                .fillMaxWidth()
                .wrapContentSize(),
            expanded = state.suggestedAddressExpandedShipping,
            onDismissRequest = {
                onEvent(AddressDetailsEvent.OnOpenCloseDropdown)
            },
        ) {
            // Each suggestion becomes an item; a click sends only its geocoder id, leaving the
            // state owner to fill the street, city, state and ZIP from it, and then hides the
            // keyboard and clears focus without forcing it. Only the first item is attached to
            // addressDropdownRequest and made focusable.
            suggestedAddresses?.forEachIndexed { i, geocoder ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = geocoder.address,
                        )
                    },
                    onClick = {
                        onEvent(
                            AddressDetailsEvent.OnUpdateAddressShippingFields(
                                id = geocoder.id,
                            ),
                        )
                        // To close keyboard popup
                        keyboardController?.hide()
                        focusManager.clearFocus(force = false)
                    },
                    modifier = if (i == 0) {
                        Modifier
                            .focusRequester(addressDropdownRequest)
                            .focusable()
                    } else {
                        Modifier
                    },
                )
            }
        }
    }
}
