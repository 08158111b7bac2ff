/*
 * Draws the edit-shipping-address screen in Jetpack Compose. EditShippingAddressScreen collects
 * the view model's state with lifecycle awareness and wraps everything in ErrorHandler.
 * EditAddressContent, EditAddressDetails and AddressDropdownMenu render fields from an
 * EditShippingState and report each user action by calling onEvent with an
 * EditShippingAddressEvent. State comes down as parameters and events go up through that lambda. A
 * few values are kept locally with remember: the selected region index, the notes text and each
 * field's focus flag inside onFocusLost.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import android.content.Intent
import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.setValue
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWErrorBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.spinner.TWSpinnerWithLabel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.components.reusable.handleKeyEvent
import com.valsaro.commerce.presentation.extensions.autofill
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.loader.TMOPageLoader
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Content for the top app bar. It is a back-title bar with the localized address-details title and
 * the theme's primary background, and it includes the top safe area.
 */
val editShippingAddressLambda : @Composable () -> Unit = {
    TWBackTitleAppBar(
        title = LocalLanguageService.current.getFormattedString(R.string.address_details), includeTopSafeArea = true,
        backgroundColor = LocalTWTheme.current.currentColours.background.primary
    )

}

/**
 * Entry point of the screen. The view model comes from Hilt unless the caller passes one in.
 */
@Composable
internal fun EditShippingAddressScreen(
    viewModel: EditShippingAddressViewModel = hiltViewModel()
) {
    // By default, collectAsStateWithLifecycle collects only while the lifecycle is at least
    // STARTED, so state stops updating while the screen is not visible.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // ErrorHandler receives the current error and a reset action built from the view model. Its
    // content lambda passes the actionBar value on, together with the State holder itself rather
    // than its current value.
    ErrorHandler(
        error = state.value.error,
        snackBarDelegate = viewModel.snackBarDelegate,
        onResetErrorAction = EditAddressResetErrorAction(viewModel),
    ) { actionBar ->
        EditShippingAddressScreen2(viewModel, state, actionBar)
    }
}

/**
 * Stateless body of the screen. It draws either a centered loader or the form plus save button
 * from uiState, and it forwards every interaction through onEvent.
 */
@Composable
fun EditAddressContent(
    onEvent: (EditShippingAddressEvent) -> Unit,
    uiState: EditShippingState
) {
    val context = LocalContext.current
    val languageService = LocalLanguageService.current
    val focusManager = LocalFocusManager.current

    // While loading, none of the form composables are in the composition. Anything they remember,
    // such as the notes text or the region index, starts fresh when the form is shown again.
    if (uiState.isLoading) {
        Box(modifier = Modifier.fillMaxSize()) {
            TMOPageLoader(modifier = Modifier.align(Alignment.Center))
        }
    } else {
        // With SpaceBetween and a weighted inner column, the save button sits at the bottom
        // whenever the form is shorter than the screen.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(LocalTWTheme.current.currentColours.background.primary),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f, false) lets the scrolling form use up to the remaining height without
            // forcing it to fill that height. A tall form scrolls, and the button below it stays
            // visible.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The banner shows only while showError is set; dismissing it sends OnCloseError.
                if (uiState.showError) {
                    // Even when showError is set, no banner is drawn if verifyAddressError is
                    // null.
                    uiState.verifyAddressError?.let {
                        // The error's title and message fill the banner. Its link action is
                        // DialCustomerService, built from the current context.
                        TWNoticeBarErrorBanner(
                            warningErrorMessage = it.title,
                            warningErrorSubMessage = it.message,
                            onDismissRequest = EditAddressContentCloseError(onEvent),
                            onLinkCustomClick = DialCustomerService(context),
                        )
                    }
                }

                EditAddressDetails(
                    languageService,
                    uiState,
                    onEvent
                )
            }

            // The click handler for the save button is built from the focus manager and onEvent.
            TMOPrimaryButton(
                text = languageService.getFormattedString(R.string.CTA_SAVE_CHANGES),
                onClick = UseThisAddress(focusManager, onEvent),
                modifier = Modifier
                    .padding(
                        start = TWValues.Default.literals.paddingLarge,
                        end = TWValues.Default.literals.paddingLarge,
                        bottom = TWValues.Default.literals.spacingXSmall
                    )
                    .fillMaxWidth(),
            )
        }
    }
}

/**
 * Uses composed so that each field using this modifier keeps its own hadFocus flag across
 * recompositions. The action runs only on a focused-to-unfocused transition. For example: the
 * field gains focus and hadFocus becomes true; focus moves away and the action runs; a further
 * unfocused callback does nothing. A field that never gained focus never triggers the action.
 */
private fun Modifier.onFocusLost(action: () -> Unit): Modifier = composed {
    var hadFocus by remember { mutableStateOf(false) }
    onFocusChanged {
        if (it.isFocused) {
            hadFocus = true
        } else if (hadFocus) {
            // The flag is cleared before the action runs, so a repeated unfocused callback cannot
            // report the same blur twice.
            hadFocus = false
            action()
        }
    }
}

/**
 * Lays out the form top to bottom: first name, last name, the address with suggestions, apartment,
 * city, region and zip side by side, then notes. Each field shows its value and error from uiState
 * and reports text changes and focus loss through onEvent.
 */
@Composable
fun EditAddressDetails(
    languageService: LanguageService?,
    uiState: EditShippingState,
    onEvent: (EditShippingAddressEvent) -> Unit
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.padding(
            start = TWValues.Default.literals.screenPadding,
            end = TWValues.Default.literals.screenPadding,
            bottom = TWValues.Default.literals.screenPadding,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each text field reports its blur once per focus loss through onFocusLost and shows its
        // own error string from uiState. Key handling is delegated to handleKeyEvent with the
        // focus manager.
        TWTmoTextField(
            modifier = Modifier
                .padding(top = TWValues.Default.literals.spacingSmall)
                .onFocusLost(FirstNameFocusChanged(onEvent))
                .handleKeyEvent(focusManager),
            label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_FIRST_NAME),
            text = uiState.firstName,
            onChange = FirstNameChanged(onEvent),
            options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            errorMessage = uiState.firstNameError
        )

        TWTmoTextField(
            modifier = Modifier
                .padding(top = TWValues.Default.literals.spacingMedium)
                .onFocusLost(LastNameFocusChanged(onEvent))
                .handleKeyEvent(focusManager),
            label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_LAST_NAME),
            text = uiState.lastName,
            onChange = LastNameChanged(onEvent),
            options = KeyboardOptions(imeAction = ImeAction.Next),
            errorMessage = uiState.lastNameError
        )

        // The address field lives in its own composable because it has to anchor the suggestion
        // dropdown.
        AddressDropdownMenu(languageService, uiState, onEvent)

        TWTmoTextField(
            modifier = Modifier
                .padding(top = TWValues.Default.literals.spacingSmall)
                .onFocusLost(ApartmentFocusChanged(onEvent))
                .handleKeyEvent(focusManager),
            label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_APT_SUITE),
            text = uiState.apartment,
            onChange = EditAddressApartmentHandler(onEvent),
            options = KeyboardOptions(imeAction = ImeAction.Next),
            errorMessage = uiState.apartmentError
        )

        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusLost(EditAddressCityFocusAction(onEvent))
                .handleKeyEvent(focusManager)
                .padding(top = TWValues.Default.literals.spacingSmall),
            label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_CITY),
            text = uiState.city,
            onChange = EditAddressCityHandler(onEvent),
            options = KeyboardOptions(imeAction = ImeAction.Next),
            errorMessage = uiState.cityError
        )

        // The region spinner and the zip field share this row. Both start from the same modifier,
        // weighted 1f and aligned to the top, before adding their own padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TWValues.Default.literals.spacingSmall),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index survives recomposition and starts at 0. It follows the stored state code
            // when that code is in stateCodes.
            val selectedIndex = remember { mutableIntStateOf(0) }
            // The index is applied to stateNames, so stateCodes and stateNames must be in the same
            // order. For example, stateCodes [A, B, C] with state B gives index 1. If the state is
            // not in stateCodes, the index keeps its previous value, which starts at 0.
            if (uiState.stateCodes.contains(uiState.state)) {
                selectedIndex.intValue = uiState.stateCodes.indexOf(uiState.state)
            }

            val modifier = Modifier
                .weight(1f, true)
                .align(Alignment.Top)
            // The selection handler receives the index holder, onEvent and uiState, so it can
            // update the local index and report the chosen state.
            TWSpinnerWithLabel(
                modifier = modifier
                    .padding(end = LocalTWValues.current.paddings.small)
                    .onFocusLost(EditAddressStateFocusAction(onEvent))
                    .handleKeyEvent(focusManager),
                label = languageService.getFormattedString(R.string.SF_REGION),
                options = uiState.stateNames,
                errorMessage = uiState.stateError,
                preselectedIndex = selectedIndex.intValue,
                onSelectionChanged = EditAddressStateSelectedHandler(selectedIndex, onEvent, uiState)
            )

            // The zip field uses a numeric keyboard with autocorrect off, and the text field is
            // given a maxLength of 5.
            TWTmoTextField(
                modifier = modifier
                    .padding(start = LocalTWValues.current.paddings.small)
                    .onFocusLost(EditAddressZipcodeFocusAction(onEvent))
                    .handleKeyEvent(focusManager)
                    .width(TWValues.Default.literals.fieldWidth),
                label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_ZIP),
                text = uiState.zipcode,
                onChange = EditAddressZipcodeHandler(onEvent),
                options = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                maxLength = 5,
                errorMessage = uiState.zipcodeError
            )
        }

        // Can be null when no software keyboard controller is available. Done then has nothing to
        // hide.
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        val maxCharacters = 250
        // Seeded once from uiState.notes, with an empty string when notes is null. Later changes
        // to uiState.notes do not reach the field while it stays composed.
        val noteText = remember { mutableStateOf(uiState.notes.orEmpty()) }
        // The notes field is multi-line and uses a black border and label when focused.
        // maxCharacters is passed both to the change handler and to the counter shown as
        // supporting text.
        OutlinedTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TWValues.Default.literals.spacingSmall),
            label = { NotesLabel(languageService)() },
            value = noteText.value,
            onValueChange = NotesChanged(maxCharacters, onEvent, noteText),
            supportingText = { NotesCounter(maxCharacters, noteText)() },
            textStyle = TMOTheme.typeScheme.body,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done, autoCorrect = false),
            keyboardActions = KeyboardActions(onDone = HideKeyboardOnDone(softwareKeyboardController)),
            singleLine = false,
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = TMOTheme.colors.brand.primary,
                focusedBorderColor = Color.Black,
                focusedLabelColor = Color.Black
            ),
        )

        Spacer(modifier = Modifier.height(TWValues.Default.literals.spacingSmall))
    }
}

/**
 * An address text field with a suggestion menu anchored beneath it. Whether the menu is open
 * depends only on state.suggestedAddressExpanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressDropdownMenu(languageService: LanguageService?, state: EditShippingState, onEvent: (EditShippingAddressEvent) -> Unit) {
    // Remembered once per composition of this menu and passed to the suggestion items so they can
    // share it.
    val addressDropdownRequest = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The announcement runs once each time suggestedAddressExpanded becomes true, when the menu opens.
    val view = LocalView.current
    // Resolved on every composition, but the effect below speaks it only when its key changes to
    // true.
    val suggestionsAnnouncement = languageService.getFormattedString(R.string.ADDRESS_SUGGESTIONS)
    LaunchedEffect(state.suggestedAddressExpanded) {
        if (state.suggestedAddressExpanded) {
            view.announceForAccessibility(suggestionsAnnouncement)
        }
    }

    // onExpandedChange is empty, so tapping the anchor field never toggles the menu itself.
    // Opening comes from state, and dismissal sends OnOpenCloseDropdown.
    ExposedDropdownMenuBox(
        expanded = state.suggestedAddressExpanded,
        onExpandedChange = {},
        modifier = Modifier.semantics(mergeDescendants = false) {
            // Exposes the test tag "Dropdown" as a resource id so UI tests can find this box by
            // that name.
            testTagsAsResourceId = true
            testTag = "Dropdown"
        }
    ) {
        // menuAnchor ties the dropdown's position and width to this text field.
        TWTmoTextField(
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .padding(top = TWValues.Default.literals.spacingSmall)
                .onFocusLost { onEvent(EditShippingAddressEvent.OnAddressFocusChanged) }
                .handleKeyEvent(focusManager),
            label = languageService.getFormattedString(com.valsaro.commerce.presentation.screens.editshippingaddress.R.string.address),
            text = state.address,
            onChange = { onEvent(EditShippingAddressEvent.OnAddressChanged(it)) },
            options = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            errorMessage = state.addressState.errorMsg
        )
        // The suggestion items come from AddressDropdownMenu3_8. It returns a function that is
        // invoked here with the menu's content scope.
        ExposedDropdownMenu(
            expanded = state.suggestedAddressExpanded,
            onDismissRequest = { onEvent(EditShippingAddressEvent.OnOpenCloseDropdown) }
        ) {
            AddressDropdownMenu3_8(state.geocodersList, addressDropdownRequest, onEvent, keyboardController, focusManager)(this)
        }
    }
}
