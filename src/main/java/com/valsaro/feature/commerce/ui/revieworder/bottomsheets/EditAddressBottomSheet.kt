/*
 * Builds the review-order bottom sheet where the user edits either the main address or the E911
 * address; uiState.isTapOnE911Address picks which one. Every field is controlled. Its text comes
 * from ReviewOrderState, and each keystroke or selection goes back as a ReviewOrderEvent, so a
 * field changes on screen only after the handler updates the state. The only local state is the
 * region spinner index, the focus requesters and the coroutine scopes. While the state's expanded
 * flag is set, a popup of geocoder suggestions sits above the fields, and picking one sends
 * OnUpdateAddressFields. The update button clears focus, asks the caller to dismiss, then sends
 * OnEditAddressClick tagged PPU or E911.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.spinner.TWSpinnerWithLabel
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.extensions.autofill
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.AddressReviewEdit
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState
import com.valsaro.feature.commerceinterface.models.Geocoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts EditAddressContent in a modal sheet whose container colour matches the content's
 * background. The sheet's own dismiss gesture, the close icon and the update button all end in the
 * caller's onDismissRequest. That callback has to stop composing this sheet, because nothing here
 * hides it.
 */
@Composable
fun EditAddressBottomSheet(
    onEvent: (ReviewOrderEvent) -> Unit,
    uiState: ReviewOrderState,
    onDismissRequest: () -> Unit
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height with no half-open stop,
    // so the whole form shows at once.
    val modalBottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val twTheme = LocalTWTheme.current
    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest.invoke()
        },
        sheetState = modalBottomSheetState,
        containerColor = twTheme.currentColours.background.primary
    ) {
        // EditAddressContent takes (onDismissRequest, uiState, onEvent), which is a different
        // order from this function's parameters, so the positional arguments follow that order.
        EditAddressContent(onDismissRequest, uiState, onEvent)
    }
}

/**
 * Main-address form. It binds uiState.address1, city, state and zipcode, and shows cityError,
 * stateError and zipcodeError under their fields. Edits travel as OnAddressChanged(addressLine1),
 * OnCityChanged(city), OnStateSelected(state) and OnZipcodeChanged(zipcode). The state decides
 * when the form is complete through isAddressComplete, which gates the update button.
 */
@Composable
fun EditAddressDetails(
    onDismissRequest: () -> Unit,
    languageService: LanguageService?,
    uiState: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Composed first so the suggestion popup anchors above the street field; it shows items only
    // while uiState.suggestedAddressExpanded is true.
    AddressDropdownMenu(uiState, onEvent, languageService)
    TWTmoTextField(
        modifier = Modifier.padding(top = TWValues.literals.fieldSpacing),
        label = languageService.getFormattedString(R.string.commerce_address_street),
        text = uiState.address1,
        onChange = {
            onEvent.invoke(
                ReviewOrderEvent.OnAddressChanged(addressLine1 = it)
            )
        },
        options = KeyboardOptions(imeAction = ImeAction.Next)
    )
    TWTmoTextField(
        modifier = Modifier.padding(top = TWValues.literals.fieldSpacing),
        label = languageService.getFormattedString(R.string.commerce_address_city),
        text = uiState.city,
        onChange = { city ->
            onEvent.invoke(
                ReviewOrderEvent.OnCityChanged(city = city)
            )
        },
        options = KeyboardOptions(imeAction = ImeAction.Next),
        errorMessage = uiState.cityError
    )
    // The region spinner and the zip field share this row with weights 1.5 and 2. That splits the
    // free width about 43% and 57%, and the zip's start padding comes out of its own share.
    Row(
        modifier = Modifier.padding(top = TWValues.literals.fieldSpacing),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The spinner index is remembered across recompositions and starts at 0. The check below
        // overwrites it on every recomposition where uiState.state is found, so the state wins
        // over a stale index.
        val selectedItem = remember {
            mutableIntStateOf(0)
        }
        val suggestedList = uiState.stateCodes
        val defaultRegion = uiState.state
        // Example: with stateCodes ["AK","AL","AZ"] and state "AZ", indexOf gives 2. If the state
        // is blank or missing from the list, the index keeps its old value: 0 on first
        // composition, otherwise the user's last pick.
        if (suggestedList.contains(defaultRegion)) {
            selectedItem.intValue = suggestedList.indexOf(defaultRegion)
        }
        Box(
            modifier = Modifier.weight(1.5f)
        ) {
            // The chosen index is resolved against uiState.stateCodes from this composition. That
            // is the same list given as options, so it maps back to the code the user saw.
            TWSpinnerWithLabel(
                label = languageService.getFormattedString(R.string.commerce_address_region),
                options = uiState.stateCodes,
                preselectedIndex = selectedItem.intValue,
                onSelectionChanged = { index ->
                    selectedItem.intValue = index
                    onEvent.invoke(
                        ReviewOrderEvent.OnStateSelected(state = uiState.stateCodes[index])
                    )
                },
                modifier = Modifier.autofill(
                    autofillTypes = listOf(AutofillType.AddressRegion),
                    onFill = { }
                ),
                errorMessage = uiState.stateError
            )
        }
        // Gets maxLength 5 and a numeric keyboard. Its ImeAction.Done ends the Next chain that the
        // street and city fields start.
        TWTmoTextField(
            modifier = Modifier
                .padding(start = TWValues.literals.inlineSpacing)
                .weight(2f)
                .width(TWValues.literals.zipFieldWidth)
                .autofill(
                    autofillTypes = listOf(AutofillType.PostalCode),
                    onFill = { }
                ),
            label = languageService.getFormattedString(R.string.commerce_address_zipcode),
            text = uiState.zipcode,
            onChange = { zip ->
                onEvent.invoke(
                    ReviewOrderEvent.OnZipcodeChanged(zipcode = zip)
                )
            },
            options = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            errorMessage = uiState.zipcodeError,
            maxLength = 5
        )
    }
    Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))
    // Focus is cleared first so no field keeps the keyboard. Then the dismiss is requested, and
    // only then is the event sent, with PPU marking the main address. The label reads
    // LocalLanguageService.current instead of the languageService parameter. EditAddressContent
    // passes that same local, so the two resolve alike.
    TWPrimaryButton(
        LocalLanguageService.current.getFormattedString(R.string.commerce_address_update),
        modifier = Modifier.fillMaxWidth(1.0f),
        enabled = uiState.isAddressComplete,
        onClick = {
            focusManager.clearFocus()
            onDismissRequest.invoke()
            onEvent.invoke(ReviewOrderEvent.OnEditAddressClick(AddressReviewEdit.PPU))
        }
    )
    Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))
}

/**
 * E911 counterpart of EditAddressDetails with the same layout. It reads addressE911, cityE911,
 * stateE911 and zipcodeE911 and their error fields. It sends edits through other parameters of the
 * same events (addressLine2, cityDetail, stateDetail, zipcodeExtension), gates its button on
 * isAddressE911Complete and tags the final event E911.
 */
@Composable
fun EditE911AddressDetails(
    onDismissRequest: () -> Unit,
    languageService: LanguageService?,
    uiState: ReviewOrderState, onEvent: (ReviewOrderEvent) -> Unit
) {
    val focusManager = LocalFocusManager.current
    AddressE911DropdownMenu(uiState, onEvent, languageService)
    // Both forms use OnAddressChanged, and only the parameter name (addressLine2 here,
    // addressLine1 in the main form) tells this street edit apart.
    TWTmoTextField(
        modifier = Modifier.padding(top = TWValues.literals.fieldSpacing),
        label = languageService.getFormattedString(R.string.commerce_address_street),
        text = uiState.addressE911,
        onChange = {
            onEvent.invoke(
                ReviewOrderEvent.OnAddressChanged(addressLine2 = it)
            )
        },
        options = KeyboardOptions(imeAction = ImeAction.Next)
    )
    // cityDetail, not city, routes this edit to the E911 side of the same OnCityChanged event.
    TWTmoTextField(
        modifier = Modifier.padding(top = TWValues.literals.fieldSpacing),
        label = languageService.getFormattedString(R.string.commerce_address_city),
        text = uiState.cityE911,
        onChange = { city ->
            onEvent.invoke(
                ReviewOrderEvent.OnCityChanged(cityDetail = city)
            )
        },
        options = KeyboardOptions(imeAction = ImeAction.Next),
        errorMessage = uiState.cityE911Error
    )
    Row(
        modifier = Modifier.padding(top = TWValues.literals.fieldSpacing),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        val selectedItem = remember {
            mutableIntStateOf(0)
        }
        val suggestedList = uiState.stateCodes
        val defaultRegion = uiState.stateE911
        // Same resolution as the main form, but against stateE911. With stateCodes ["AK","AL"] and
        // stateE911 "AL" the index becomes 1, and an unknown value leaves it unchanged.
        if (suggestedList.contains(defaultRegion)) {
            selectedItem.intValue = suggestedList.indexOf(defaultRegion)
        }
        Box(
            modifier = Modifier.weight(1.5f)
        ) {
            // options gets a list of the same codes in the same order, while selection indexes
            // uiState.stateCodes, so an index picks the code shown at that position.
            TWSpinnerWithLabel(
                label = languageService.getFormattedString(R.string.commerce_address_region),
                options = suggestedList.toList(),
                preselectedIndex = selectedItem.intValue,
                onSelectionChanged = { index ->
                    selectedItem.intValue = index
                    onEvent.invoke(
                        ReviewOrderEvent.OnStateSelected(stateDetail = uiState.stateCodes[index])
                    )
                },
                modifier = Modifier.autofill(
                    autofillTypes = listOf(AutofillType.AddressRegion),
                    onFill = { }
                ),
                errorMessage = uiState.stateE911Error
            )
        }
        TWTmoTextField(
            modifier = Modifier
                .padding(start = TWValues.literals.inlineSpacing)
                .weight(2f)
                .width(TWValues.literals.zipFieldWidth)
                .autofill(
                    autofillTypes = listOf(AutofillType.PostalCode),
                    onFill = { }
                ),
            label = languageService.getFormattedString(R.string.commerce_address_zipcode),
            text = uiState.zipcodeE911,
            onChange = { zip ->
                onEvent.invoke(
                    ReviewOrderEvent.OnZipcodeChanged(zipcodeExtension = zip)
                )
            },
            options = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            errorMessage = uiState.zipcodeE911Error,
            maxLength = 5
        )
    }
    Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))
    // Same clear-focus, dismiss, then event order as the main form, but tagged E911 and enabled by
    // isAddressE911Complete.
    TWPrimaryButton(
        LocalLanguageService.current.getFormattedString(R.string.commerce_address_update),
        modifier = Modifier.fillMaxWidth(1.0f),
        enabled = uiState.isAddressE911Complete,
        onClick = {
            focusManager.clearFocus()
            onDismissRequest.invoke()
            onEvent.invoke(ReviewOrderEvent.OnEditAddressClick(AddressReviewEdit.E911))
        }
    )
    Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))
}

/**
 * Lays out the title and close icon, then exactly one of the two forms. The Column pads start, end
 * and bottom but not top, so the header sits at the top edge of the sheet content.
 */
@Composable
fun EditAddressContent(
    onDismissRequest: () -> Unit,
    uiState: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit
) {
    val languageService = LocalLanguageService.current

    // Paints the same primary background the sheet container uses, so the content shows no
    // separate edge.
    Box(
        modifier = Modifier
            .background(
                color = LocalTWTheme.current.currentColours.background.primary,
                shape = RectangleShape
            )
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = TWValues.literals.contentPadding,
                    end = TWValues.literals.contentPadding,
                    bottom = TWValues.literals.contentPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                TWText(
                    text = languageService.getFormattedString(R.string.commerce_edit_address),
                    modifier = Modifier.align(Alignment.CenterStart),
                    textStyle = getCaptionAltTextStyle()
                )
                // Calls onDismissRequest directly and sends no event. Nothing here reverts edits
                // already sent while typing.
                IconButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(
                        modifier = Modifier
                            .wrapContentSize(),
                        imageVector = Icons.Default.Close,
                        contentDescription = languageService.getFormattedString(R.string.commerce_digit_accessibility_close_sheet),
                        tint = LocalTWTheme.current.currentColours.icon.primary
                    )
                }
            }
            // Only one form is composed at a time. Flipping isTapOnE911Address swaps the whole
            // form and drops the other form's remembered spinner index and focus requesters.
            if (uiState.isTapOnE911Address)
                EditE911AddressDetails(onDismissRequest, languageService, uiState, onEvent)
            else
                EditAddressDetails(onDismissRequest, languageService, uiState, onEvent)
        }
    }
}

/**
 * Suggestion popup for the main address. uiState.suggestedAddressExpanded alone controls
 * expansion, and onExpandedChange does nothing, so taps on the anchor never open or close it. It
 * closes only when the handler clears that flag.
 */
@Composable
fun AddressDropdownMenu(
    state: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit,
    languageService: LanguageService?
) {
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val answerOptionRequester = remember { FocusRequester() }
    ExposedDropdownMenuBox(
        expanded = state.suggestedAddressExpanded,
        onExpandedChange = { },
        modifier = Modifier.semantics { }
    ) {
        // The dismiss lambda is remembered, so one instance serves every recomposition. An outside
        // tap starts a coroutine that waits 400 ms and then sends OnOpenCloseDropdown, and the
        // menu stays shown until the state's flag changes.
        ExposedDropdownMenu(
            expanded = state.suggestedAddressExpanded,
            onDismissRequest = remember {
                {
                    scope.launch {
                        delay(400L)
                        onEvent.invoke(ReviewOrderEvent.OnOpenCloseDropdown)
                    }
                }
            },
            modifier = Modifier
                .semantics {
                    contentDescription =
                        languageService.getFormattedString(R.string.commerce_digit_accessibility_address_adaption_popup_label)
                }
        ) {
            // A null geocodersList yields no items. For the first item only, an effect keyed on
            // that suggestion waits 150 ms, clears focus from the text fields, then requests focus
            // on the item requester to move focus into the list. The effect reruns only when the
            // first suggestion changes.
            state.geocodersList.orEmpty().forEachIndexed { index, suggestedAddress ->
                if (index == 0) LaunchedEffect(key1 = suggestedAddress) {
                    delay(150L)
                    focusManager.clearFocus()
                    answerOptionRequester.requestFocus()
                }
                // Every item attaches the same answerOptionRequester and is made focusable, so
                // each can take the focus request issued above.
                DropdownMenuItem(
                    modifier = Modifier
                        .focusRequester(answerOptionRequester)
                        .focusable(),
                    text = {
                        AddressLayout(suggestedAddress, state)
                    },
                    onClick = {
                        scope.launch {
                            // The keyboard is hidden first, then a 150 ms pause runs before
                            // OnUpdateAddressFields carries the suggestion's id with false. The
                            // E911 menu sends true, and that flag is the only difference between
                            // the two item handlers.
                            keyboardController?.hide()
                            delay(150L)
                            onEvent.invoke(ReviewOrderEvent.OnUpdateAddressFields(suggestedAddress.id, false))
                        }
                    }
                )
            }
        }
    }
}

/**
 * Twin of AddressDropdownMenu for E911. It reads suggestedAddressExpandedE911 and
 * geocodersListE911 and sends true with the chosen id. Its outside dismiss sends the same
 * OnOpenCloseDropdown event after the same 400 ms wait.
 */
@Composable
fun AddressE911DropdownMenu(
    state: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit,
    languageService: LanguageService?
) {
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val answerOptionRequester = remember { FocusRequester() }
    ExposedDropdownMenuBox(
        expanded = state.suggestedAddressExpandedE911,
        onExpandedChange = { },
        modifier = Modifier.semantics { }
    ) {
        ExposedDropdownMenu(
            expanded = state.suggestedAddressExpandedE911,
            onDismissRequest = remember {
                {
                    scope.launch {
                        delay(400L)
                        onEvent.invoke(ReviewOrderEvent.OnOpenCloseDropdown)
                    }
                }
            },
            modifier = Modifier
                .semantics {
                    contentDescription =
                        languageService.getFormattedString(R.string.commerce_digit_accessibility_address_adaption_popup_label)
                }
        ) {
            // As in the main menu, a null list gives no items, and only the first suggestion runs
            // the 150 ms focus-moving effect.
            state.geocodersListE911.orEmpty().forEachIndexed { index, suggestedAddress ->
                if (index == 0) LaunchedEffect(key1 = suggestedAddress) {
                    delay(150L)
                    focusManager.clearFocus()
                    answerOptionRequester.requestFocus()
                }
                DropdownMenuItem(
                    modifier = Modifier
                        .focusRequester(answerOptionRequester)
                        .focusable(),
                    text = {
                        AddressLayout(suggestedAddress, state)
                    },
                    onClick = {
                        scope.launch {
                            // Same hide, 150 ms wait, then event sequence as the main menu, but
                            // the true flag marks the pick for the E911 address.
                            keyboardController?.hide()
                            delay(150L)
                            onEvent.invoke(ReviewOrderEvent.OnUpdateAddressFields(suggestedAddress.id, true))
                        }
                    }
                )
            }
        }
    }
}

/**
 * Each suggestion row shows only its address string as plain Text.
 */
@Composable
private fun AddressLayout(suggestedAddress: Geocoder, state: ReviewOrderState) {
    Text(text = suggestedAddress.address)
}
