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
import com.valsaro.commerce.presentation.components.commerceSuggestionTextField
import com.valsaro.commerce.presentation.components.reusable.handleKeyEvent
import com.valsaro.commerce.presentation.components.reusable.handleKeyEventWithMap
import com.valsaro.commerce.presentation.extensions.autofill
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.loader.TMOPageLoader
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reads LocalLanguageService and LocalTWTheme, so it must be invoked inside a composition that
 * provides both.
 */
val editShippingAddressLambda : @Composable () -> Unit = {
    TWBackTitleAppBar(
        title = LocalLanguageService.current.getFormattedString(R.string.address_details), includeTopSafeArea = true,
        backgroundColor = LocalTWTheme.current.currentColours.background.primary
    )

}

@Composable
internal fun EditShippingAddressScreen(
    viewModel: EditShippingAddressViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val state by viewModel.state.collectAsStateWithLifecycle()

    ErrorHandler(
        error = state.error,
        snackBarDelegate = viewModel.snackBarDelegate,
        onResetErrorAction = viewModel::onRetryRequest,
    ) {
        LazyColumn(
            modifier = Modifier
                .semantics {
                    // The description and testTag share one literal, and isTraversalGroup keeps
                    // screen-reader traversal within this list.
                    contentDescription = "ScreenTitleEditAddress"
                    testTag = "ScreenTitleEditAddress"
                    isTraversalGroup = true
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            item {
                // On success the whole form is replaced. The success view's only action is
                // CancelDialog.
                if (state.isSuccess) {
                    EditShippingAddressSuccess(
                        state,
                        onEvent = { viewModel.onEvent(EditShippingAddressEvent.CancelDialog) }
                    )
                } else {
                    EditAddressContent(viewModel::onEvent, state)
                }
            }
        }
    }
}

@Composable
private fun EditAddressContent(
    onEvent: (EditShippingAddressEvent) -> Unit,
    state: EditShippingState
) {
    val context = LocalContext.current
    val languageService = LocalLanguageService.current

    // While loading, the form leaves composition, so any state remembered inside it (spinner
    // index, region text) is lost and re-initialised afterwards.
    if (state.isLoading) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalTWTheme.current.currentColours.background.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                TMOPageLoader(modifier = Modifier.align(Alignment.Center))
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(LocalTWTheme.current.currentColours.background.primary),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            val focusManager = LocalFocusManager.current

            // weight(1f, false) lets the scrolling form take the remaining height without forcing
            // it to fill. The save button below therefore stays on screen when the form overflows.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The banner shows only while verifyAddressError is non-null. Dismissing it sends
                // ClosedErrorMessage rather than hiding it locally.
                state.verifyAddressError?.let {
                    TWNoticeBarErrorBanner(
                        warningErrorMessage = it.title,
                        warningErrorSubMessage = it.message,
                        onDismissRequest = { onEvent(EditShippingAddressEvent.ClosedErrorMessage) },
                        onLinkCustomClick = {
                            context.startActivity(Intent(Intent.ACTION_DIAL))
                        },
                    )
                }

                EditAddressDetails(
                    languageService,
                    state,
                    onEvent
                )
            }

            // The button sits outside the scrolling column, so it stays visible however long the
            // form gets.
            TMOPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.CTA_SAVE_CHANGES),
                onClick = {
                    focusManager.clearFocus()
                    onEvent(EditShippingAddressEvent.SubmitClicked)
                },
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
        TWTmoTextField(
            modifier = Modifier
                .padding(top = TWValues.Default.literals.spacingSmall)
                .commerceSuggestionTextField(
                    onNextClick = { onEvent(EditShippingAddressEvent.FirstNameNextClick) }
                )
                .handleKeyEventWithMap(focusManager, mapOf(KeyEvent.KEYCODE_TAB to FocusDirection.Right)),
            label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_FIRST_NAME),
            text = uiState.firstName,
            onChange = {
                onEvent(EditShippingAddressEvent.FirstNameChange(it))
            },
            options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
            errorMessage = uiState.firstNameError
        )

        TWTmoTextField(
            modifier = Modifier
                .padding(top = TWValues.Default.literals.spacingMedium)
                .commerceSuggestionTextField(
                    onNextClick = { onEvent(EditShippingAddressEvent.LastNameNextClick) }
                )
                .handleKeyEvent(focusManager),
            label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_LAST_NAME),
            text = uiState.lastName,
            onChange = {
                onEvent(EditShippingAddressEvent.LastNameChange(it))
            },
            options = KeyboardOptions(imeAction = ImeAction.Next)
        )

        // The suggestion dropdown sits between last name and apartment, so suggestions appear
        // below the name fields.
        AddressDropdownMenu(languageService, uiState, onEvent)

        TWTmoTextField(
            modifier = Modifier
                .padding(top = TWValues.Default.literals.spacingSmall)
                .commerceSuggestionTextField(
                    onNextClick = { onEvent(EditShippingAddressEvent.ApartmentClick) }
                )
                .handleKeyEvent(focusManager),
            label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_APT_SUITE),
            text = uiState.apartment,
            onChange = {
                onEvent(EditShippingAddressEvent.ApartmentChange(it))
            },
            options = KeyboardOptions(imeAction = ImeAction.Next),
            errorMessage = uiState.apartmentError
        )

        TWTmoTextField(
            modifier = Modifier
                .fillMaxWidth()
                .commerceSuggestionTextField(
                    onNextClick = { onEvent(EditShippingAddressEvent.CityClick) }
                )
                .handleKeyEvent(focusManager)
                .padding(top = TWValues.Default.literals.spacingSmall),
            label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_CITY),
            text = uiState.city,
            onChange = {
                onEvent(EditShippingAddressEvent.CityChange(it))
            },
            options = KeyboardOptions(imeAction = ImeAction.Next),
            errorMessage = uiState.cityError
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TWValues.Default.literals.spacingSmall),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index survives recomposition and starts at 0. It is overwritten below only when
            // selectedRegion is found in regions. Otherwise the spinner keeps index 0 or the last
            // pick.
            val countryState = remember { mutableIntStateOf(0) }
            // For example, regions ["AL", "PR"] with selectedRegion "PR" set the index to 1. A
            // selectedRegion absent from the list leaves the index unchanged.
            if (uiState.regions.contains(uiState.selectedRegion)) {
                countryState.intValue = uiState.regions.indexOf(uiState.selectedRegion)
            }

            // Region and postal code share this modifier, so with weight(1f, true) they split the
            // row evenly and align to its top.
            val modifier = Modifier
                .weight(1f, true)
                .align(Alignment.Top)
            // regions and regionCodes are read with the same index, so both lists must have equal
            // length and matching order. A shorter regionCodes throws on selection.
            TWSpinnerWithLabel(
                modifier = modifier
                    .padding(end = LocalTWValues.current.paddings.small)
                    .commerceSuggestionTextField(
                        onNextClick = { onEvent(EditShippingAddressEvent.RegionClick) }
                    )
                    .handleKeyEvent(focusManager)
                    .autofill(
                        autofillTypes = listOf(AutofillType.AddressRegion),
                        onFill = {}
                    ),
                label = languageService.getFormattedString(R.string.SF_REGION),
                options = uiState.regions,
                isError = uiState.regionError,
                preselectedIndex = countryState.intValue,
                onSelectionChanged = {
                    countryState.intValue = it
                    onEvent(
                        EditShippingAddressEvent.RegionSelect(
                            region = uiState.regions[it],
                            regionCode = uiState.regionCodes[it]
                        )
                    )
                }
            )

            TWTmoTextField(
                modifier = modifier
                    .padding(start = LocalTWValues.current.paddings.small)
                    .commerceSuggestionTextField(
                        onNextClick = { onEvent(EditShippingAddressEvent.PostalCodeClick) }
                    )
                    .handleKeyEvent(focusManager)
                    .width(TWValues.Default.literals.fieldWidth)
                    .autofill(
                        autofillTypes = listOf(AutofillType.PostalCode),
                        onFill = {}
                    ),
                label = languageService.getFormattedString(R.string.SHIPPING_ADDRESS_ZIP),
                text = uiState.postalCode,
                onChange = { onEvent(EditShippingAddressEvent.PostalCodeChange(it)) },
                options = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                maxLength = 5,
                errorMessage = uiState.postalCodeError
            )
        }

        val softwareKeyboardController = LocalSoftwareKeyboardController.current

        // The extra free-text field appears only when selectedRegion exactly equals "PR" or "VI".
        // The comparison is case-sensitive.
        if (uiState.selectedRegion == "PR" || uiState.selectedRegion == "VI") {
            // This text lives only in composition and always starts empty, never seeded from
            // uiState. Changing selectedRegion away and back, or a loading phase, resets it to "".
            val region = remember {
                mutableStateOf("")
            }
            // Input longer than 100 characters is rejected whole, not truncated. With 98
            // characters typed, pasting 3 more (101) leaves the field unchanged.
            val maxCharacters = 100
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TWValues.Default.literals.fieldHeight),
                label = { Text(languageService.getFormattedString(R.string.REGION)) },
                value = region.value,
                onValueChange = {
                    if (it.length <= maxCharacters) {
                        // The local value and the RegionChange event update together, so the view
                        // model only ever receives text within the limit.
                        region.value = it
                        onEvent(EditShippingAddressEvent.RegionChange(it))
                    }
                },
                supportingText = {
                    Text("${region.value.length}/$maxCharacters")
                },
                textStyle = TMOTheme.typeScheme.body,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done, autoCorrect = false),
                keyboardActions = KeyboardActions(onDone = { softwareKeyboardController?.hide() }),
                singleLine = false,
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = TMOTheme.colors.brand.primary,
                    focusedBorderColor = Color.Black,
                    focusedLabelColor = Color.Black
                ),
            )
        }

        Spacer(modifier = Modifier.height(TWValues.Default.literals.spacingSmall))
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun AddressDropdownMenu(languageService: LanguageService?, state: EditShippingState, onEvent: (EditShippingAddressEvent) -> Unit) {
    val focusRequester = remember { FocusRequester() }
    val coroutineScope = rememberCoroutineScope()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // announceForAccessibility runs during composition, so the announcement repeats on every
    // recomposition while suggestedAddressExpanded is true, not just once when the menu opens.
    if (state.suggestedAddressExpanded) {
        LocalView.current.announceForAccessibility(languageService.getFormattedString(R.string.ADDRESS_SUGGESTIONS))
    }

    ExposedDropdownMenuBox(
        expanded = state.suggestedAddressExpanded,
        onExpandedChange = {},
        modifier = Modifier.semantics(mergeDescendants = false) {
            // This adds a click action with no handler and no label to the box's semantics.
            onClick(label = null, action = null)
            // Exposes testTag values as resource ids for UiAutomator within this subtree.
            testTagsAsResourceId = true
            testTag = "Dropdown"
        }
    ) {
        // onDismissRequest is empty, so an outside tap or back press leaves the menu open until
        // the state flag changes.
        ExposedDropdownMenu(
            expanded = state.suggestedAddressExpanded,
            onDismissRequest = {}
        ) {
            // addrIndex is the position in state.suggestion and is what SuggestedAddressSelect
            // carries, so the list must not be reordered between display and handling.
            state.suggestion.forEachIndexed { addrIndex, address ->
                DropdownMenuItem(
                    modifier = Modifier
                        .focusable(true)
                        .padding(PaddingValues(0.dp))
                        .padding(0.dp),
                    interactionSource = MutableInteractionSource(),
                    text = {
                        Column(
                            modifier = Modifier
                                .padding(PaddingValues(0.dp))
                                .fillMaxWidth()
                                .padding(
                                    vertical = LocalTWValues.current.literals.spacingSmall,
                                    horizontal = LocalTWValues.current.literals.screenPadding
                                )
                                .semantics(mergeDescendants = true) {
                                    // Both address lines merge into one spoken description
                                    // separated by a space. Visually each line is cut to one line
                                    // with an ellipsis.
                                    contentDescription = address.addressLine1 + " " + address.addressLine2
                                },
                            verticalArrangement = Arrangement.spacedBy(LocalTWValues.current.literals.paddingXSmall)
                        ) {
                            Text(
                                text = address.addressLine1,
                                style = LocalTWTheme.current.typeScheme.h4,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            Text(
                                text = address.addressLine2,
                                style = LocalTWTheme.current.typeScheme.body.copy(color = LocalTWTheme.current.currentColours.text.secondary),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    },
                    onClick = {
                        onEvent(EditShippingAddressEvent.SuggestedAddressSelect(addrIndex))
                        onEvent(EditShippingAddressEvent.RollbackAddressSuggestion)
                        coroutineScope.launch {
                            // The coroutine runs 100 ms later, so keyboard show and moveFocus
                            // below execute before requestFocus.
                            delay(100)
                            focusRequester.requestFocus()
                        }
                        softwareKeyboardController?.show()
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                )
            }
        }
    }
}
