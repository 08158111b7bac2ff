/*
 * Composables that draw an address entry screen. It has a header, a service address form with
 * street suggestions, an optional separate E911 address form, a payment card section and, for PSIM
 * journeys, a shipping section. Every function reads one AddressDetailsState and reports user
 * actions only by passing AddressDetailsEvent values to onEvent, so a change reaches the screen
 * only as a new state passed back in. The only local state is the remembered spinner indexes and
 * the focus and keyboard handles. AddressDetailContent fixes the top-to-bottom order of the
 * sections, and most Render functions emit their children straight into the caller's layout
 * instead of wrapping them in a container.
 */
@file:OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)

package com.valsaro.feature.commerce.ui.addressdetails

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.spinner.TWSpinnerWithLabel
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeTitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.extensions.autofill
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.ShippingOptionsBottomSheet
import com.valsaro.feature.commerce.ui.addressdetails.bottomsheets.EditAddressPsimBottomSheet
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Entry point of the screen. By default the view model comes from hiltViewModel, which resolves it
 * against the nearest view model store owner, so recompositions of the same destination reuse one
 * instance.
 */
@Composable
fun AddressDetailsScreen(
    uiModel: AddressDetailsViewModel = hiltViewModel()
) {
    // The same view model is passed to both slot builders. The body builder returns a composable
    // function, which is invoked at once inside the content slot, so that builder must return a
    // lambda that takes no arguments.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { AddressDetailsScreenContent(uiModel) },
        content = { AddressDetailsScreenBodyContent(uiModel).invoke() },
    )
}

/**
 * Stacks every section in one Column. Which parts appear depends only on isCardAdded,
 * isSameE911Address and aalJourneyType in the state. languageService may be null and is passed
 * unchanged to every getFormattedString call below.
 */
@Composable
fun AddressDetailContent(
    addressDetailState: AddressDetailsState,
    languageService: LanguageService?,
    onEvent: (AddressDetailsEvent) -> Unit,
) {
    // The order of the calls below is the order on screen: header, service address form, E911
    // toggle (and form), payment heading, card or add-card row, then the optional shipping block.
    Column {
        RenderHeader(languageService)
        RenderAddressForm(
            addressDetailState = addressDetailState,
            onEvent = onEvent,
            languageService = languageService
        )
        RenderBottomSection(
            addressDetailState = addressDetailState,
            onEvent = onEvent,
            languageService = languageService
        )
        TWText(
            text = languageService.getFormattedString(R.string.payment_screen_payment_heading),
            style = getSmallTextStyle(),
            color = LocalTWTheme.current.colours.text.primary,
            modifier = Modifier.padding(
                top = TWValues.literals.spacingLarge,
                bottom = TWValues.literals.spacingRegular
            )
        )
        // With no card, the add-payment row is shown. With a card, a bordered box shows the card's
        // logo, its last digits and a change link.
        if (addressDetailState.isCardAdded.not()) {
            RenderPaymentMethod(languageService = languageService, onEvent)
        } else {
            Spacer(Modifier.height(TWValues.literals.spacingRegular))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        BorderStroke(
                            TWValues.literals.borderWidth,
                            Color.Gray
                        ),
                        shape = RoundedCornerShape(TWValues.literals.radius)
                    )
            ) {
                Row(
                    modifier = Modifier.padding(TWValues.literals.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // cardLogo is used as a drawable resource id, so it must be a valid id
                    // whenever isCardAdded is true. Tint Unspecified keeps the logo's own colours,
                    // and the null description leaves the spoken label to the text beside it.
                    Icon(
                        painter = painterResource(id = addressDetailState.cardLogo),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    // If last4Digits is null, only the logo and the change link appear. Otherwise
                    // the digits fill the format argument of the card-ending string, for example
                    // "1234" inserted into that template.
                    addressDetailState.last4Digits?.let {
                        val cardText = stringResource(R.string.address_screen_card_ending, it)
                        // weight(1f) makes this text take the row's leftover width, which pushes
                        // the change link to the end of the row. The text's content description is
                        // the same formatted string.
                        TWText(
                            modifier = Modifier
                                .padding(
                                    start = TWValues.literals.spacingMedium,
                                    top = TWValues.literals.spacingSmall,
                                    end = TWValues.literals.spacingMedium,
                                    bottom = TWValues.literals.spacingSmall
                                )
                                .weight(1f)
                                .semantics { contentDescription = cardText },
                            text = cardText,
                            style = getHintTextStyle(),
                            color = LocalTWTheme.current.colours.text.primary,
                            textAlign = TextAlign.Start
                        )
                    }
                    // The change link's spoken label is the same string as its visible text. A
                    // link click is handled by the lambda built from onEvent by
                    // AddressDetailEditAddressLambda.
                    MarkdownText(
                        languageService.getFormattedString(R.string.payment_screen_change_cta),
                        modifier = Modifier.semantics {
                            contentDescription =
                                languageService.getFormattedString(R.string.payment_screen_change_cta)
                        },
                        style = getCaptionTextStyle(),
                        textColor = LocalTWTheme.current.colours.text.primary,
                        onLinkClicked = AddressDetailEditAddressLambda(onEvent)
                    )
                }
            }
        }
        // The gap after the payment section is drawn for every journey type, whether or not the
        // shipping block follows.
        Spacer(Modifier.height(TWValues.literals.spacingMedium))
        // Only PSIM journeys get the shipping block and its trailing gap. Any other journey type,
        // or a null one, ends the column after the spacer above.
        if (addressDetailState.aalJourneyType == AALJourneyType.PSIM) {
            RenderShippingDetail(
                onEvent = onEvent,
                languageService = languageService,
                addressDetailState = addressDetailState
            )
            // A Spacer has no content, so its bottom padding alone sets how tall it is.
            Spacer(Modifier.padding(bottom = TWValues.literals.spacingMedium))
        }
    }
}

/**
 * Three texts with no container of their own: title, subhead and detail. They are laid out by the
 * caller's Column, which is what stacks them vertically.
 */
@Composable
fun RenderHeader(languageService: LanguageService?) {
    TWText(
        text = languageService.getFormattedString(R.string.address_screen_header),
        style = getLargeTitleTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
        modifier = Modifier.semantics {
            // With testTagsAsResourceId set to true, the test tag is exposed as the node's
            // resource id, so UI Automator-style tests can find the header by that id.
            val sdAddressScreenHeader = "sdAddressScreenHeader"
            testTagsAsResourceId = true
            testTag = sdAddressScreenHeader
            // The spoken label repeats the visible header text, looked up again from the same key.
            contentDescription = languageService.getFormattedString(R.string.address_screen_header)
        },
    )
    TWText(
        text = languageService.getFormattedString(R.string.address_screen_subhead),
        style = getSmallTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
        modifier = Modifier
            .padding(top = TWValues.literals.spacingLarge),
    )
    TWText(
        text = languageService.getFormattedString(R.string.address_screen_detail),
        style = getCaptionTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
        modifier = Modifier
            .padding(top = TWValues.literals.spacingSmall)
    )
}

/**
 * Builds the service address form in this order: street field with suggestions, apartment, city,
 * then one row holding the state spinner and the zip field.
 */
@Composable
fun RenderAddressForm(
    addressDetailState: AddressDetailsState,
    onEvent: (AddressDetailsEvent) -> Unit,
    languageService: LanguageService?
) {
    RenderAddressDetailContent(
        addressDetailState = addressDetailState,
        onEvent = onEvent,
        languageService = languageService
    )
    // A change is forwarded only when the new text differs from the state's apartment.
    // AddressDetailApartmentChangedLambda is built from the current state and onEvent, then called
    // with the new text. Edits that leave the text the same send no event.
    TWTmoTextField(
        label = languageService.getFormattedString(key = R.string.address_screen_apartment_no),
        text = addressDetailState.apartment,
        onChange = { if (it != addressDetailState.apartment) AddressDetailApartmentChangedLambda(addressDetailState, onEvent)(it) },
        modifier = Modifier
            .padding(top = TWValues.literals.spacingMedium),
        options = KeyboardOptions(imeAction = ImeAction.Next),
    )
    // Same equality guard as the apartment field. cityError from the state is passed to the field
    // as its error message.
    TWTmoTextField(
        label = languageService.getFormattedString(key = R.string.address_screen_city),
        text = addressDetailState.city,
        onChange = { if (it != addressDetailState.city) AddressDetailCityChangedLambda(addressDetailState, onEvent)(it) },
        modifier = Modifier
            .padding(top = TWValues.literals.spacingMedium),
        options = KeyboardOptions(imeAction = ImeAction.Next),
        errorMessage = addressDetailState.cityError
    )
    // State and zip share one row, split by the weights below, 1.5 for the spinner against 2 for
    // the zip field.
    Row(
        modifier = Modifier
            .padding(top = TWValues.literals.spacingMedium),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The selected index survives recomposition and starts at 0, the first entry of
        // stateCodes.
        val selectedState = remember { mutableIntStateOf(0) }
        // On each recomposition the index is synced from state.state when that code is in the
        // list. For example, with stateCodes ["AL", "AK", "AZ"] and state "AK", the index becomes
        // 1. An unknown or blank code leaves the index at its last value.
        if (addressDetailState.stateCodes.contains(addressDetailState.state)
        ) {
            selectedState.intValue =
                addressDetailState.stateCodes.indexOf(addressDetailState.state)
        }
        Box(
            modifier = Modifier
                .weight(weight = 1.5f)
        ) {
            // The local index is updated before the event is sent, so the spinner shows the user's
            // pick even before a new state arrives. The pick is then passed to the lambda built by
            // AddressDetailStateSelectedLambda.
            TWSpinnerWithLabel(
                label = languageService.getFormattedString(R.string.address_screen_state),
                options = addressDetailState.stateCodes,
                preselectedIndex = selectedState.intValue,
                modifier = Modifier
                    .autofill(autofillTypes = listOf(AutofillType.AddressRegion), onFill = {}),
                errorMessage = addressDetailState.stateError,
                onSelectionChanged = {
                    selectedState.intValue = it
                    AddressDetailStateSelectedLambda(selectedState, addressDetailState, onEvent)(it)
                }
            )
        }

        // The zip field caps input at 5 characters, opens a number keyboard with autocorrect off,
        // and uses Done to end the IME chain. It forwards only changed text and, unlike the E911
        // zip field, does no digits-only check here.
        TWTmoTextField(
            label = languageService.getFormattedString(key = R.string.address_screen_zip_code),
            text = addressDetailState.zipcode,
            onChange = { if (it != addressDetailState.zipcode) AddressDetailZipcodeChangedLambda(addressDetailState, onEvent)(it) },
            modifier = Modifier
                .padding(start = TWValues.literals.spacingMedium)
                .weight(2f)
                .width(TWValues.literals.width)
                .autofill(autofillTypes = listOf(AutofillType.PostalCode), onFill = {}),
            maxLength = 5,
            options = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            errorMessage = addressDetailState.zipcodeError
        )
    }
}

/**
 * A row with a label and a switch choosing whether the E911 address is the same as the service
 * address. A caption follows, and the E911 form is added only when the switch is off.
 */
@Composable
fun RenderBottomSection(
    addressDetailState: AddressDetailsState,
    onEvent: (AddressDetailsEvent) -> Unit,
    languageService: LanguageService?
) {
    // The label box takes weight 1f, so the switch stays at the row's end at its own size.
    Row(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            TWText(
                text = languageService.getFormattedString(key = R.string.address_screen_address_4_e911),
                style = getBodyTextStyle(),
                color = LocalTWTheme.current.colours.text.primary,
                modifier = Modifier
                    .padding(top = TWValues.literals.spacingXLarge),
            )
        }
        // The value the switch passes in is ignored. The lambda is always called with the negation
        // of the state's flag, so each tap toggles relative to the state. For example,
        // isSameE911Address true sends false.
        TWSwitch(
            isChecked = addressDetailState.isSameE911Address,
            modifier = Modifier
                .padding(top = TWValues.literals.spacingSmall),
            isEnabled = true,
            onCheckedChange = { AddressDetailsBottomE911Lambda(onEvent, addressDetailState)(!addressDetailState.isSameE911Address) }
        )
    }
    TWText(
        text = languageService.getFormattedString(key = R.string.address_screen_address_e911_caption),
        style = getCaptionTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
        modifier = Modifier
            .padding(top = TWValues.literals.spacingSmall),
    )
    // The E911 address fields are composed only when the user has chosen a different E911 address.
    if (addressDetailState.isSameE911Address.not()) {
        RenderE911AddressView(addressDetailState, onEvent, languageService)
    }
}

/**
 * The street field is the anchor of a dropdown listing geocoder suggestions. onExpandedChange does
 * nothing, so tapping the field does not open the menu. Whether the menu is open is decided only
 * by suggestedAddressExpanded in the state.
 */
@Composable
fun RenderAddressDetailContent(
    addressDetailState: AddressDetailsState,
    onEvent: (AddressDetailsEvent) -> Unit,
    languageService: LanguageService?
) {
    val focusRequester = remember { FocusRequester() }
    // The coroutine scope is tied to this composable and is used only to hide the keyboard and
    // clear focus after a suggestion is picked.
    val coroutineScope = rememberCoroutineScope()
    val controller = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    ExposedDropdownMenuBox(
        expanded = addressDetailState.suggestedAddressExpanded,
        onExpandedChange = {},
        modifier = Modifier
            .semantics {
                // The test tag and the spoken label are the same fixed identifier, not the
                // localized field label.
                val sdAddressScreenAddress1 = "sdAddressScreenAddress1"
                testTagsAsResourceId = true
                testTag = sdAddressScreenAddress1
                contentDescription = sdAddressScreenAddress1
            },
    ) {
        // Every keystroke goes to the lambda built by AddressDropdownMenuValueChange, with no
        // equality guard. menuAnchor on this field is what places the dropdown under it.
        TWTmoTextField(
            label = languageService.getFormattedString(key = R.string.address_screen_address_1),
            text = addressDetailState.address1,
            onChange = { AddressDropdownMenuValueChange(addressDetailState, onEvent)(it) },
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .autofill(autofillTypes = listOf(AutofillType.AddressStreet), onFill = {}),
            options = KeyboardOptions(imeAction = ImeAction.Next),
        )
        // A null list counts as empty. With no suggestions the menu is not composed at all, even
        // if the expanded flag is true.
        if (addressDetailState.geocodersList.orEmpty().isNotEmpty()) {
            // Dismissing the menu, for example by tapping outside it, sends OnOpenCloseDropdown.
            // The E911 form sends this same event.
            ExposedDropdownMenu(
                expanded = addressDetailState.suggestedAddressExpanded,
                onDismissRequest = { onEvent(AddressDetailsEvent.OnOpenCloseDropdown) },
            ) {
                // One menu item per suggestion, showing its address text. A click sends
                // OnUpdateAddressFields with the suggestion's id and false, while the E911 form
                // sends true.
                addressDetailState.geocodersList.orEmpty().forEach { option ->
                    DropdownMenuItem(text = {
                        TWText(
                            text = option.address,
                            style = getHintTextStyle(),
                            color = LocalTWTheme.current.colours.text.primary,
                            modifier = Modifier
                                .semantics { testTag = "sdAddressAutoDDValue" }
                        )
                    }, onClick = {
                        onEvent(AddressDetailsEvent.OnUpdateAddressFields(option.id, false))
                        coroutineScope.launch {
                            // The keyboard controller can be null, so hiding is skipped then.
                            // Clearing focus still ends editing of the street field.
                            controller?.hide()
                            focusManager.clearFocus()
                        }
                    })
                }
            }
        }
    }
}

/**
 * Mirrors the service address dropdown but reads the E911 text, suggestions and expanded flag. Its
 * typed text goes straight to onEvent as OnAddressChanged instead of through a lambda builder.
 */
@Composable
fun RenderE911AddressDetailContent(
    addressDetailState: AddressDetailsState,
    onEvent: (AddressDetailsEvent) -> Unit,
    languageService: LanguageService?
) {
    val focusRequester = remember { FocusRequester() }
    val coroutineScope = rememberCoroutineScope()
    val controller = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    ExposedDropdownMenuBox(
        expanded = addressDetailState.suggestedAddressExpandedE911,
        onExpandedChange = {},
        modifier = Modifier
            .semantics {
                val sdE911AddressScreenAddress1 = "sdE911AddressScreenAddress1"
                testTagsAsResourceId = true
                testTag = sdE911AddressScreenAddress1
                contentDescription = sdE911AddressScreenAddress1
            },
    ) {
        // Shows addressE911 and forwards every change, with no equality guard, as OnAddressChanged
        // with the text in its apartment argument.
        TWTmoTextField(
            label = languageService.getFormattedString(key = R.string.address_screen_address_1),
            text = addressDetailState.addressE911,
            onChange = { onEvent(AddressDetailsEvent.OnAddressChanged(apartment = it)) },
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .autofill(autofillTypes = listOf(AutofillType.AddressStreet), onFill = {}),
            options = KeyboardOptions(imeAction = ImeAction.Next),
        )
        // Same rule as the service form: a null or empty geocodersListE911 means no menu is
        // composed.
        if (addressDetailState.geocodersListE911.orEmpty().isNotEmpty()) {
            ExposedDropdownMenu(
                expanded = addressDetailState.suggestedAddressExpandedE911,
                onDismissRequest = { onEvent(AddressDetailsEvent.OnOpenCloseDropdown) },
            ) {
                // A pick sends OnUpdateAddressFields with the suggestion's id and true, which
                // tells it apart from a pick in the service address menu.
                addressDetailState.geocodersListE911.orEmpty().forEach { option ->
                    DropdownMenuItem(text = {
                        TWText(
                            text = option.address,
                            style = getHintTextStyle(),
                            color = LocalTWTheme.current.colours.text.primary,
                            modifier = Modifier
                                .semantics { testTag = "sdAddressAutoDDValue" }
                        )
                    }, onClick = {
                        onEvent(AddressDetailsEvent.OnUpdateAddressFields(option.id, true))
                        coroutineScope.launch {
                            // Same steps as the service form: hide the keyboard if a controller
                            // exists, then clear focus.
                            controller?.hide()
                            focusManager.clearFocus()
                        }
                    })
                }
            }
        }
    }
}

/**
 * Shows the selected shipping option as a bordered card with a change link. The options bottom
 * sheet is composed alongside the card while the state's flag is set.
 */
@Composable
fun RenderShippingOptionSelected(
    onEvent: (AddressDetailsEvent) -> Unit,
    languageService: LanguageService?,
    addressDetailState: AddressDetailsState
) {

    // The sheet exists only while isShippingAddressBottomSheetOpen is true. It closes only when
    // one of its handlers sends an event that leads to a state with the flag cleared.
    if (addressDetailState.isShippingAddressBottomSheetOpen) {
        // let runs even when shippingOptions is null. In that case options stays null and null is
        // passed to the sheet.
        addressDetailState.shippingOptions.let {
            val options = it?.toImmutableList()
            // Picking an option, updating the address and dismissing each use their own handler
            // built from onEvent, and the current selection comes from the state.
            ShippingOptionsBottomSheet(
                shippingOptions = options,
                selectedShippingOption = addressDetailState.selectedShippingOption,
                selectedData = ShippingOptionSelectedAction(onEvent),
                onUpdateShippingAddress = ShippingOptionSelectedUpdateAction(onEvent),
                onDismissRequest = ShippingOptionSelectedCloseSheet(onEvent)
            )
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .border(
                BorderStroke(TWValues.literals.borderWidth, Color.Gray),
                shape = RoundedCornerShape(TWValues.literals.radius)
            )
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = TWValues.literals.spacingRegular,
                    end = TWValues.literals.spacingRegular,
                    top = TWValues.literals.spacingMedium,
                    bottom = TWValues.literals.spacingMedium,
                )
        ) {
            // weight(1f) gives the name and carrier column all width not used by the change link,
            // keeping the link at the row's end.
            Column(modifier = Modifier.fillMaxWidth(fraction = 1f).weight(1f)) {
                // The name and carrier lines each appear only when their state value is non-null.
                // If both are null the column is empty and only the change link shows.
                addressDetailState.showShippingDisplayName?.let {
                    TWText(
                        text = it,
                        style = getHintTextStyle(),
                        color = LocalTWTheme.current.colours.text.primary,
                        modifier = Modifier
                            .semantics {
                                // The spoken label is the displayed name itself.
                                testTagsAsResourceId = true
                                val sdAddressStoreName = "sdAddressStoreName"
                                testTag = sdAddressStoreName
                                contentDescription = it
                            }
                            .testTag("headerText"),
                        textAlign = TextAlign.Start
                    )
                }
                // The carrier line uses the secondary text colour and the radius value as its
                // bottom gap.
                addressDetailState.showShippingCarrier?.let {
                    TWText(
                        text = it,
                        style = getCaptionTextStyle(),
                        color = LocalTWTheme.current.colours.text.secondary,
                        modifier = Modifier
                            .padding(
                                top = TWValues.literals.spacingSmall,
                                bottom = TWValues.literals.radius
                            )
                            .semantics {
                                // The spoken label is the displayed carrier text.
                                testTagsAsResourceId = true
                                val sdAddressStoreDesc = "sdAddressStoreDesc"
                                testTag = sdAddressStoreDesc
                                contentDescription = it
                            },
                        textAlign = TextAlign.Start
                    )
                }
            }

            // The link box is centred vertically against the text column, however many lines that
            // column has.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            ) {
                // The change link's handler is built from onEvent by
                // ShippingOptionSelectedOpenSheet, and its spoken label matches its visible text.
                MarkdownText(
                    languageService.getFormattedString(R.string.payment_screen_change_cta),
                    modifier =
                    Modifier.semantics {
                        testTagsAsResourceId = true
                        val sdAddressStoreChange = "sdAddressStoreChange"
                        testTag = sdAddressStoreChange
                        contentDescription =
                            languageService.getFormattedString(R.string.payment_screen_change_cta)
                    },
                    style = getCaptionTextStyle(),
                    onLinkClicked = ShippingOptionSelectedOpenSheet(onEvent)
                )
            }
        }
    }
}

/**
 * A bordered row with an icon and an add-payment text, shown when no card has been added.
 */
@Composable
fun RenderPaymentMethod(languageService: LanguageService?, onEvent: (AddressDetailsEvent) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .border(
                BorderStroke(TWValues.literals.borderWidth, Color.Gray),
                shape = RoundedCornerShape(TWValues.literals.radius)
            )
    ) {
        // The row's own click handler has an empty body. Only a tap on the text runs the add-card
        // action.
        Row(
            modifier = Modifier
                .padding(TWValues.literals.spacingXSmall)
                .clickable { },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no spoken label and is tinted with the theme's primary main colour.
            Icon(
                painter = painterResource(id = R.drawable.open_in_new_tab_24),
                contentDescription = null,
                tint = LocalTWTheme.current.colours.primary.main
            )
            TWText(
                modifier = Modifier
                    .padding(start = TWValues.literals.radius)
                    .clickable {
                        // Builds the action from onEvent and calls it at once with no arguments,
                        // on every tap.
                        PaymentMethodNavigateToAddACardAction(onEvent)()
                    },
                text = languageService.getFormattedString(key = R.string.payment_screen_add_payment),
                style = getBodyTextStyle(),
                color = LocalTWTheme.current.colours.text.primary,
            )
        }

    }
}

/**
 * For PSIM journeys, shows these parts in order: section heading, the selected-option card, the
 * shipping address title and the formatted address, and a description with an edit link. While its
 * flag is set, the edit bottom sheet is also shown.
 */
@Composable
fun RenderShippingDetail(
    onEvent: (AddressDetailsEvent) -> Unit,
    languageService: LanguageService?,
    addressDetailState: AddressDetailsState
) {
    TWText(
        text = languageService.getFormattedString(key = R.string.shipping_address_section_header),
        style = getSmallTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
        modifier = Modifier
            .padding(
                top = TWValues.literals.spacingRegular,
                bottom = TWValues.literals.spacingSmall
            ),
    )
    // This spacer adds to the heading's own bottom padding, so the gap above the option card is
    // larger than either value alone.
    Spacer(modifier = Modifier.padding(bottom = TWValues.literals.spacingSmall))

    // The option card and its bottom sheet come before the address lines.
    RenderShippingOptionSelected(onEvent, languageService, addressDetailState)
    // The same test tag is given to several texts in this file, so tests that use it match more
    // than one node.
    TWText(
        text = languageService.getFormattedString(R.string.esim_ship_success_address_title),
        style = getHintTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
        modifier = Modifier
            .padding(top = TWValues.literals.spacingMedium)
            .semantics {
                contentDescription =
                    languageService.getFormattedString(R.string.esim_ship_success_address_title)
            }
            .testTag("headerText"),
        textAlign = TextAlign.Start
    )
    // Address1, city and state are joined with ", ", and the zip is appended after a single space.
    // For example, "A1", "C", "ST" and "12345" give "A1, C, ST 12345". A null part, or a null
    // shippingAddress, appears as an empty part.
    val shippingAddressText = listOf(
        addressDetailState.shippingAddress?.address1,
        addressDetailState.shippingAddress?.city,
        addressDetailState.shippingAddress?.state
    ).joinToString(", ") { it.orEmpty() } + " " + addressDetailState.shippingAddress?.zipCode.orEmpty()
    // The spoken label is the same joined string as the visible address, so a screen reader reads
    // any empty parts exactly as they are shown.
    TWText(
        text = shippingAddressText,
        style = getCaptionTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
        modifier = Modifier
            .padding(
                top = TWValues.literals.spacingSmall,
                bottom = TWValues.literals.radius
            )
            .semantics {
                testTagsAsResourceId = true
                val sdShippingOptionAddress = "sdShippingOptionAddress"
                testTag = sdShippingOptionAddress
                contentDescription = shippingAddressText
            },
        textAlign = TextAlign.Start
    )
    // A caption heading for the edit description, whose spoken label repeats its visible text.
    TWText(
        text = languageService.getFormattedString(key = R.string.shipping_address_description_header),
        style = getCaptionTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
        modifier = Modifier
            .semantics {
                contentDescription =
                    languageService.getFormattedString(R.string.shipping_address_description_header)
            }
            .testTag("headerText"),
        textAlign = TextAlign.Start
    )
    // The description uses the accent colour, and its link handler is built by
    // ShippingDetailOpenAddressSheet from onEvent.
    MarkdownText(
        text = languageService.getFormattedString(R.string.shipping_address_description_detail),
        modifier = Modifier.semantics {
            testTagsAsResourceId = true
            val sdShippingAddressEdit = "sdShippingAddressEdit"
            testTag = sdShippingAddressEdit
            contentDescription =
                languageService.getFormattedString(R.string.shipping_address_description_detail)
        },
        style = getCaptionTextStyle(),
        textColor = LocalTWTheme.current.colours.accent.primary,
        onLinkClicked = ShippingDetailOpenAddressSheet(onEvent)
    )
    // The edit sheet gets the whole state and onEvent so it can show and send address changes. Its
    // dismiss handler is built by ShippingDetailCloseAddressSheet, and it stays composed only
    // while the flag is true.
    if (addressDetailState.isShippingAddressEditBottomSheetOpen) {
        EditAddressPsimBottomSheet(uiState = addressDetailState, onDismissRequest =
            ShippingDetailCloseAddressSheet(onEvent)
        , onEvent = onEvent)
    }
}

/**
 * Same layout as the service address form, bound to the E911 fields and errors. Each field sends
 * its own event type, and every one of them passes its value in an argument named apartment.
 */
@Composable
fun RenderE911AddressView(
    addressDetailState: AddressDetailsState,
    onEvent: (AddressDetailsEvent) -> Unit,
    languageService: LanguageService?
) {
    // The E911 street field with its own suggestion menu comes first, as in the service form.
    RenderE911AddressDetailContent(
        addressDetailState = addressDetailState,
        onEvent = onEvent,
        languageService = languageService
    )
    // This apartment field forwards every change, with no equality check.
    TWTmoTextField(
        label = languageService.getFormattedString(key = R.string.address_screen_apartment_no),
        text = addressDetailState.apartmentE911,
        onChange = { onEvent(AddressDetailsEvent.OnApartmentChanged(apartment = it)) },
        modifier = Modifier
            .padding(top = TWValues.literals.spacingMedium),
        options = KeyboardOptions(imeAction = ImeAction.Next)
    )
    // Every change is forwarded as OnCityChanged, with no equality guard. cityE911Error is shown
    // under the field.
    TWTmoTextField(
        label = languageService.getFormattedString(key = R.string.address_screen_city),
        text = addressDetailState.cityE911,
        onChange = { onEvent(AddressDetailsEvent.OnCityChanged(apartment = it)) },
        modifier = Modifier.padding(top = TWValues.literals.spacingMedium),
        options = KeyboardOptions(imeAction = ImeAction.Next),
        errorMessage = addressDetailState.cityE911Error
    )
    Row(
        modifier = Modifier
            .padding(top = TWValues.literals.spacingMedium),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Same index sync as the service form, driven by stateE911. An E911 code that is not in
        // stateCodes leaves the last index in place.
        val selectedState = remember { mutableIntStateOf(0) }
        if (addressDetailState.stateCodes.contains(addressDetailState.stateE911)
        ) {
            selectedState.intValue =
                addressDetailState.stateCodes.indexOf(addressDetailState.stateE911)
        }
        Box(
            modifier = Modifier
                .weight(weight = 1.5f)
        ) {
            // The spinner offers the same stateCodes list as the service form but shows
            // stateE911Error.
            TWSpinnerWithLabel(
                label = languageService.getFormattedString(R.string.address_screen_state),
                options = addressDetailState.stateCodes,
                preselectedIndex = selectedState.intValue,
                modifier = Modifier
                    .autofill(
                        autofillTypes = listOf(AutofillType.AddressRegion),
                        onFill = {}),
                errorMessage = addressDetailState.stateE911Error,
                onSelectionChanged = {
                    selectedState.intValue = it
                    onEvent(AddressDetailsEvent.OnStateSelected(apartment = addressDetailState.stateCodes[it]))
                }
            )
        }

        // Only digit-only text is forwarded. Typing "12a" sends nothing, so the field keeps
        // showing the state's previous value. TextUtils.isDigitsOnly is true for an empty string,
        // so clearing the field is still forwarded. Input is capped at 5 characters.
        TWTmoTextField(
            label = languageService.getFormattedString(key = R.string.address_screen_zip_code),
            text = addressDetailState.zipcodeE911,
            onChange = { if (TextUtils.isDigitsOnly(it)) onEvent(AddressDetailsEvent.OnZipcodeChanged(apartment = it)) },
            modifier = Modifier
                .padding(start = TWValues.literals.spacingMedium)
                .weight(2f)
                .width(TWValues.literals.width)
                .autofill(
                    autofillTypes = listOf(AutofillType.PostalCode),
                    onFill = {}),
            maxLength = 5,
            options = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            errorMessage = addressDetailState.zipcodeE911Error
        )
    }
}
