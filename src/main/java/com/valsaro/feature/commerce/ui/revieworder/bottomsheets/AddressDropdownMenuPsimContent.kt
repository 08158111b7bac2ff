/*
 * Shows the shipping-address input of the review-order sheet as an exposed dropdown: a suggestion
 * text field anchored to a menu of geocoder suggestions. Everything shown comes from
 * ReviewOrderState, and each user action goes back out through onEvent as a ReviewOrderEvent, so
 * the composable keeps no state of its own. The caller supplies the focus manager, focus
 * requesters, coroutine scope and keyboard controller. invoke has to run inside an
 * ExposedDropdownMenuBox so that menuAnchor and ExposedDropdownMenu have the scope they need.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.TWSuggestionTextField
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds its collaborators as constructor fields so the composable body can be called as a plain
 * function with only the dropdown scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AddressDropdownMenuPsimContent(
    private val state: ReviewOrderState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val languageService: LanguageService,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val address2Focus: FocusRequester,
    private val addressDropdownRequest: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) {

    /**
     * Draws the field and its menu from the current state; a recomposition after a state change
     * redraws both.
     */
    @Composable
    operator fun invoke(locationBar: ExposedDropdownMenuBoxScope) {
        // The suggestion list is read once at the top so the menu items below use the same
        // snapshot of state.
        val suggestionsShipping = state.geocodersListShipping

        // The with block is needed because menuAnchor is an extension available only inside
        // ExposedDropdownMenuBoxScope; without it the field cannot act as the menu's anchor.
        with(locationBar) {
            TWSuggestionTextField(
                modifier = Modifier
                    .menuAnchor()
                    .semantics { testTag = "suggested_addresses_shipping_input" }
                    .fillMaxWidth()
                    .onPreviewKeyEvent {
                        // Returning false lets every hardware key event reach the field. Each key
                        // press also reports HandleFocusKey(true).
                        onEvent(ReviewOrderEvent.HandleFocusKey(true))
                        false
                    },
                text = state.addressStateShipping,
                onValueChange = { onEvent(ReviewOrderEvent.OnAddressChanged(it)) },
                onFocusChanged = { },
                labelText = languageService.getFormattedString(2132017666),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { scope.launch { focusManager.moveFocus(FocusDirection.Next) } }),
                label = state.addressShipping
            )
        }
        // Whether the menu is open depends only on state; dismissing it does not close it directly
        // but sends an event asking for the expanded flag to become false.
        locationBar.ExposedDropdownMenu(
            expanded = state.suggestedAddressExpandedShipping,
            onDismissRequest = { onEvent(ReviewOrderEvent.SuggestedAddressExpandedShipping(false)) },
            modifier = Modifier
                .semantics { testTag = "suggested_addresses_shipping" }
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // One item is created per suggestion, so an empty geocoder list gives an open menu
            // with no rows.
            suggestionsShipping.forEach {
                // On click, focus is cleared first, then the chosen place goes out as an event,
                // and then the software keyboard is hidden if a controller was supplied.
                DropdownMenuItem(
                    modifier = Modifier
                        .semantics { testTag = "suggestion_shipping_item" }
                        .focusRequester(addressDropdownRequest)
                        .focusable(),
                    text = { Text(it.address) },
                    onClick = {
                        focusManager.clearFocus()
                        onEvent(ReviewOrderEvent.OnPlaceSelected(place = it))
                        keyboardController?.hide()
                    }
                )
            }
        }
    }
}
