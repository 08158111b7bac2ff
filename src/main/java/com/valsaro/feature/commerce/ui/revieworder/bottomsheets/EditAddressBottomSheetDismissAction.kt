/*
 * Builds the edit-address form: a header row with a close button and a heading, a divider, one of
 * two address dropdowns, an optional phone-number field, an optional E911 address dropdown and a
 * Save button. Nothing renders unless uiState.isShowEditAddressSheet is true. Save is enabled only
 * when a check derived from the state's validity and error fields passes. Pressing Save calls
 * onDismissRequest and then sends OnEdit.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState
import kotlinx.coroutines.android.awaitFrame
import org.koin.compose.koinInject

/**
 * Renders content for a Edit Address bottom sheet
 *
 * @param onDismissRequest Event fired when close icon is clicked
 * @param uiState UI states
 * @param onEvent Callback for review order events
 *
 * */
@Composable
internal fun EditAddressContent(
    onDismissRequest: () -> Unit,
    uiState: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit
) {
    // Resolved from Koin at composition and shared with the dropdowns and the close icon.
    val languageService: LanguageService = koinInject()
    // Remembered so the same requester survives recomposition. It is given to the phone-number
    // field and also keys the focus effect below.
    val addressFocus = remember { FocusRequester() }
    // Keyed on uiState, so each new state object rebuilds the check. It is true only when all
    // seven conditions hold: for example, a cityValidity of 1 keeps Save disabled even if
    // everything else passes.
    val enable = remember(uiState) {
        derivedStateOf {
            uiState.addressStateValidity == 0 && uiState.addressE911StateValidity == 0 &&
                    uiState.configDataError == null && !uiState.isAddressFailed && uiState.addressSubmit &&
                    uiState.cityValidity == 0 && uiState.cityE911Validity == 0
        }
    }
    // Starts at offset 0 and is remembered, so the scroll position persists across recompositions.
    val verticalScrollState = remember {
        ScrollState(0)
    }
    if (uiState.isShowEditAddressSheet) {
        // Keyed on the remembered requester, so it runs once each time this block enters
        // composition, not on every state change.
        LaunchedEffect(addressFocus) {
            // Waiting one frame lets the phone-number field attach addressFocus first. Requesting
            // focus through a requester that is not yet attached throws.
            awaitFrame()
            // Matches the condition under which MSISDNTextField is composed with addressFocus.
            if (uiState.showPhoneNumberField && !uiState.isD2c) {
                addressFocus.requestFocus()
            }
        }
        Column(Modifier.verticalScroll(verticalScrollState)) {
            Row(
                Modifier
                    .fillMaxWidth()
            ) {
                IconButton(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            top = TWValues.literals.contentPadding,
                            end = TWValues.literals.contentPadding
                        ), onClick = { onDismissRequest() }) {
                    EditAddressContentCloseIcon(languageService)
                }
                TMORobotoMediumText(
                    TWValues.literals.x3,
                    stringResource(R.string.edit_address_title),
                    Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = TWValues.literals.contentPadding)
                        .semantics(true) {
                            heading()
                        },
                    maxLines = 3,
                    color = TWValues.color.primaryText
                )
            }
            HorizontalDivider(
                thickness = TWValues.literals.dividerThickness,
                modifier = Modifier.padding(top = TWValues.literals.dividerTopPadding),
                color = TWValues.color.dividerColorPrimary
            )
            // isDavxSwitchOn chooses which of the two address dropdowns is shown.
            if (!uiState.isDavxSwitchOn) {
                showAddressDropdownMenu(languageService, uiState, onEvent, Modifier, "")
            } else {
                showD2CAddressDropdownMenu(languageService, uiState, onEvent, Modifier)
            }
            if (uiState.showPhoneNumberField && !uiState.isD2c) {
                MSISDNTextField(addressFocus, uiState, onEvent)
            }

            if (uiState.showE911Field) {
                AddressE911DropdownMenu(uiState, onEvent, languageService)
            }
            // Sends the current enable result to onEvent each time this block composes.
            onEvent(ReviewOrderEvent.IsEnabled(state = enable.value))
            CTACenter(
                stringResource(R.string.save),
                TWValues.literals.x2,
                {
                    // Runs before OnEdit is sent.
                    onDismissRequest()
                    onEvent(ReviewOrderEvent.OnEdit)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .then(Modifier.padding(bottom = TWValues.literals.contentPadding)),
                enable = enable.value,
                removePaddings = false
            )
        }
    }
}
