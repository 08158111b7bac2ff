/*
 * Renders a modal bottom sheet for editing the shipping address on the order review screen, with a
 * suggestion dropdown, street, city, state and ZIP inputs, and a Save button.
 * EditPsimAddressReviewBottomSheet hosts EditPsimAddressContent, which draws a header with a close
 * icon and then EditAddressPsimDetails, which places AddressDropdownMenuPsim above the inputs.
 * These composables keep no copy of the entered values: inputs show values read from
 * ReviewOrderState and report changes as ReviewOrderEvent values through onEvent, so the state
 * owner must apply those events for the form to update. The close icon and Save both end in the
 * sheet's own dismiss callback.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.spinner.TWSpinnerWithLabel
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.extensions.autofill
import com.valsaro.feature.commerce.ui.revieworder.AddressReviewEdit
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState

import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Draws the address suggestion dropdown for the shipping form. Whether it is open is read only
 * from suggestedAddressExpandedShipping, because onExpandedChange and onDismissRequest are both
 * empty: taps on the anchor or outside the menu neither open nor close it, so the state owner has
 * to change that flag. isSuggestedAddressFlagShipping picks one of two layouts, either a read-only
 * phone number and suggested address or a clickable list of geocoder matches.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddressDropdownMenuPsim(
    state: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit,
    languageService: LanguageService?
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // focusRequester is attached to the dropdown box so focus can be moved back onto it after a
    // suggestion is picked; menuFocusRequester is attached to the menu itself.
    val focusRequester = remember { FocusRequester() }
    val coroutineScope = rememberCoroutineScope()
    val menuFocusRequester = remember { FocusRequester() }

    with(state) {
        // testTagsAsResourceId exposes the test tags in this subtree as resource ids for UI
        // automation, and mergeDescendants = false keeps the child semantics nodes separate.
        ExposedDropdownMenuBox(
            expanded = suggestedAddressExpandedShipping,
            onExpandedChange = {
            },
            modifier = Modifier.focusRequester(focusRequester).semantics(mergeDescendants = false) { testTagsAsResourceId = true }
        ) {
            // scrollState is remembered so its position survives recompositions; it is the target
            // of the scroll calls made from onSizeChanged below.
            val scrollState = rememberScrollState()
            val view = LocalView.current
            // The screen-bounded menu height is taken in pixels for the size check below.
            val maxHeightInPx =
                view.height

            // With the suggestion flag set the menu shrinks to its content; otherwise it fills the
            // width and, when there are more than two geocoder matches, gets a minimum height of
            // two rows, since heightIn's first argument is the minimum. With three matches the
            // menu is at least rowHeight * 2 tall; with two or fewer no minimum applies.
            val modifier = if (state.isSuggestedAddressFlagShipping) {
                Modifier.wrapContentSize()
            } else {
                Modifier.fillMaxWidth().heightIn(
                    if (state.geocodersListShipping.orEmpty().size > 2) TWValues.literals.rowHeight * 2 else Dp.Unspecified
                )
            }.onSizeChanged {
                // If the measured height is
                // above maxHeightInPx, the menu is scrolled by the difference: a height of 700
                // against a limit of 500 scrolls by 200.
                if (it.height > maxHeightInPx) {
                    coroutineScope.launch{
                        scrollState.scrollBy(it.height.toFloat() - maxHeightInPx)
                    }
                } else if (it.height < 0) {
                    coroutineScope.launch{
                        scrollState.scrollTo((scrollState.value - abs(it.height.toFloat())).toInt())
                    }
                }
            }
            ExposedDropdownMenu(
                expanded = suggestedAddressExpandedShipping,
                onDismissRequest = {
                },
                modifier = modifier.focusRequester(menuFocusRequester)
            ) {
                // Shared by the entries in both layouts; IntrinsicSize.Max sizes each box to the
                // largest intrinsic height of its content.
                val modifierBox = Modifier.padding(
                    horizontal = TWValues.literals.spacingMedium,
                    vertical = TWValues.literals.spacingXSmall
                ).height(IntrinsicSize.Max)
                // Suggestion layout, which needs at least one geocoder entry, because first()
                // throws NoSuchElementException on an empty list.
                if (state.isSuggestedAddressFlagShipping) {
                    Box(modifierBox) {
                        Column {
                            TWText(
                                text =  languageService.getFormattedString(R.string.commercePhoneNumber),
                                color = LocalTWTheme.current.colours.text.secondary
                            )
                            Spacer(modifier = Modifier.height(TWValues.literals.spacingXSmall))
                            TWText(
                                text = phoneNumber,
                            )
                        }
                    }
                    // Shows the top geocoder result as the suggested address, with the label in
                    // the secondary text color above it, matching the phone block.
                    Box(modifierBox) {
                        Column {
                            TWText(
                                text =  languageService.getFormattedString(R.string.commerceSuggestedAddress),
                                color = LocalTWTheme.current.colours.text.secondary
                            )
                            Spacer(modifier = Modifier.height(TWValues.literals.spacingXSmall))
                            TWText(
                                text = geocodersListShipping.orEmpty().first().address,
                            )
                        }
                    }
                } else {
                    // List layout: rows alternate background by index, so indexes 0, 2 and 4 use
                    // the primary color and 1 and 3 the secondary one.
                    geocodersListShipping.orEmpty().forEachIndexed { index, item ->
                        val color = if (index % 2 == 0) {
                            LocalTWTheme.current.colours.background.primary
                        } else {
                            LocalTWTheme.current.colours.background.secondary
                        }
                        val modifierBackground = Modifier.fillMaxWidth()
                            .background(color)
                            .clickable {
                                // The picked entry reaches the state owner only as its id; after
                                // that the keyboard is hidden and focus is cleared from both the
                                // focus manager and the host view.
                                onEvent.invoke(
                                    ReviewOrderEvent.OnUpdateAddressShippingFields(item.id)
                                )
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                view.clearFocus()
                                // The focus request is launched in the composition's coroutine
                                // scope instead of being made directly, so it is queued to run
                                // after this click handler, following the focus clearing above.
                                coroutineScope.launch {
                                    focusRequester.requestFocus()
                                }
                            }
                        Box(modifierBackground) {
                            Column(
                                modifierBox
                            ) {
                                TWText(
                                    text = item.address,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the shipping form body below the suggestion dropdown. Each input forwards its new value
 * as its own ReviewOrderEvent, and the city, state and ZIP inputs show the matching error string
 * from the state when one is set. Save is enabled only while isShippingAddressComplete is true.
 */
@Composable
internal fun EditAddressPsimDetails(
    onDismissRequest: () -> Unit,
    languageService: LanguageService?,
    uiState: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    AddressDropdownMenuPsim(state = uiState, onEvent = onEvent, languageService = languageService)
    TWTextField(
        modifier = Modifier.padding(top = TWValues.literals.spacingMedium),
        label = languageService.getFormattedString(R.string.commerceEnterStreetAddress),
        text = uiState.addressShipping,
        options = KeyboardOptions(
            imeAction = ImeAction.Next
        ),
        onChange = {
            onEvent.invoke(ReviewOrderEvent.OnAddressChanged(addressLine3 = it))
        }
    )
    TWTextField(
        modifier = Modifier.padding(top = TWValues.literals.spacingMedium),
        label = languageService.getFormattedString(R.string.commerceEnterCityTown),
        text = uiState.cityShipping,
        options = KeyboardOptions(
            imeAction = ImeAction.Next
        ),
        supportingText = uiState.cityErrorShipping?.let { error -> { TWText(text = error) } },
        onChange = {
            onEvent.invoke(ReviewOrderEvent.OnCityChanged(citySuffix = it))
        }
    )
    Row(
        modifier = Modifier.padding(top = TWValues.literals.spacingMedium),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // selectedIndexSpinner starts at 0 and is realigned on every composition to the position
        // of stateShipping in stateCodes. With stateCodes ["AA", "BB", "CC"] and stateShipping
        // "CC" it becomes 2; a value missing from the list leaves the last index in place, either
        // 0 or the user's last pick.
        var selectedIndexSpinner by remember {
            mutableIntStateOf(0)
        }
        with(uiState) {
            if (stateCodes.contains(stateShipping)) {
                selectedIndexSpinner = stateCodes.indexOf(stateShipping)
            }
        }

        // The weights 1.5 and 2 split the row in a 1.5 to 2 ratio, giving the spinner about 43%
        // and the ZIP field about 57%.
        Box(modifier = Modifier.weight(1.5f)) {
            // Picking a state sends the state code at the picked position.
            TWSpinnerWithLabel(
                modifier = Modifier.autofill(
                    autofillTypes = listOf(AutofillType.AddressRegion),
                    onFill = {
                    }
                ),
                label = languageService.getFormattedString(R.string.commerceEnterState),
                options = uiState.stateCodes,
                onSelectionChanged = { index ->
                    selectedIndexSpinner = index
                    onEvent.invoke(ReviewOrderEvent.OnStateSelected(stateSuffix = uiState.stateCodes[index]))
                },
                preselectedIndex = selectedIndexSpinner,
                errorMessage = uiState.stateErrorShipping
            )
        }
        // The ZIP field is limited to 5 characters through maxLength and opens a number keyboard,
        // and its Done action closes the chain of Next actions on the fields above.
        TWTextField(
            modifier = Modifier.padding(start = TWValues.literals.itemSpacing)
                .weight(2f)
                .width(TWValues.literals.zipFieldWidth)
                .autofill(
                    autofillTypes = listOf(AutofillType.PostalCode),
                    onFill = {
                    }
                ),
            label = languageService.getFormattedString(R.string.commerceEnterZip),
            text = uiState.zipcodeShipping,
            maxLength = 5,
            options = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            supportingText = uiState.zipcodeErrorShipping?.let { error -> { TWText(text = error) } },
            onChange = {
                onEvent.invoke(ReviewOrderEvent.OnZipcodeChanged(zipcodeSuffix = it))
            }
        )
    }

    Spacer(modifier = Modifier.height(TWValues.literals.sectionSpacing))
    
    // The label is read from LocalLanguageService instead of the languageService parameter.
    // onClick clears focus, calls the dismiss callback and only then sends OnEditAddressClick for
    // the shipping address, so the sheet is asked to close before the state owner handles the
    // save.
    TWPrimaryButton(
        text = LocalLanguageService.current.getFormattedString(R.string.commerceSave),
        modifier = Modifier.fillMaxWidth(),
        enabled = uiState.isShippingAddressComplete,
        onClick = {
            focusManager.clearFocus()
            onDismissRequest.invoke()
            onEvent.invoke(ReviewOrderEvent.OnEditAddressClick(AddressReviewEdit.SHIPPING))
        },
    )
}

/**
 * Hosts the edit form in a Material 3 modal bottom sheet. skipPartiallyExpanded = true makes the
 * sheet open straight to full height with no half-expanded stop. Swipe-down and outside-tap
 * dismissals go to onDismissRequest, and the same callback is passed to the content as onBack, so
 * the close icon and Save leave through the same path.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("ModifierNotUsedAtRoot")
@Composable
internal fun EditPsimAddressReviewBottomSheet(
    onEvent: (ReviewOrderEvent) -> Unit,
    uiState: ReviewOrderState,
    onDismissRequest: () -> Unit,
) {
    val modalBottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest.invoke()
        },
        sheetState = modalBottomSheetState,
        containerColor = LocalTWTheme.current.currentColours.background.primary
    ) {
        EditPsimAddressContent(
            onDismissRequest,
            uiState,
            onEvent
        )
    }
}

/**
 * Draws the sheet body on the theme's primary background, a header row with the caption on the
 * left and a close icon on the right, then the form. onBack serves both the close icon and the
 * form's Save button. The column pads the start, end and bottom edges but not the top.
 */
@Suppress("ModifierNotUsedAtRoot")
@Composable
private fun EditPsimAddressContent(
    onBack: () -> Unit,
    state: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit,
) {
    val languageService = LocalLanguageService.current
    val modifier = Modifier
        .background(LocalTWTheme.current.currentColours.background.primary, RectangleShape)
    Box(
        modifier = modifier
    ) {
        val modifierCol = Modifier.padding(
            start = TWValues.literals.contentPadding,
            end = TWValues.literals.contentPadding,
            bottom = TWValues.literals.contentPadding
        )
        Column(modifier = modifierCol) {
            val modifierHeader = Modifier.fillMaxWidth()
            Box(modifier = modifierHeader) {
                TWText(
                    style = getSmallTextStyle(),
                    text = languageService.getFormattedString(R.string.editPaymentAddressCaption),
                    modifier = Modifier.align(Alignment.CenterStart)
                )
                // The close icon calls onBack without sending OnEditAddressClick, so values
                // already sent through onEvent stay in the state but no save event is sent.
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.exit),
                        contentDescription = languageService.getFormattedString(R.string.close)
                    )
                }
            }
            EditAddressPsimDetails(onBack, languageService, state, onEvent)
        }

    }
}
