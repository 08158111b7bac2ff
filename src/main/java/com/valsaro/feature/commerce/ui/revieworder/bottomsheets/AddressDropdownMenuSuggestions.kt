/*
 * Renders one dropdown menu item per suggested address inside the dropdown's column scope. The
 * first item carries the focus requester, so focus can be moved into the list. Picking any item
 * sends that address's id to the review-order handler, then hides the soft keyboard and clears
 * focus.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent
import com.valsaro.feature.commerceinterface.models.Geocoder

internal class AddressDropdownMenuSuggestions(
    private val suggestedAddresses: List<Geocoder>?,
    private val addressDropdownRequest: FocusRequester,
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) {

    @Composable
    operator fun invoke(childrenScope: ColumnScope) {
        // A null or empty list renders no items; with three suggestions, three items are built and
        // only the one at index 0 is focusable.
        suggestedAddresses?.forEachIndexed { index, address ->
            // Only the first suggestion takes the dropdown's focus request
            val modifierDropdownAddressSuggestions = if (index == 0) {
                // The requester comes before focusable so a focus request lands on this item.
                Modifier
                    .focusRequester(addressDropdownRequest)
                    .focusable()
            } else {
                Modifier
            }

            // The item shows the address text; on click the update event goes out before the
            // keyboard hides and focus clears.
            DropdownMenuItem(
                text = { Text(text = address.address) },
                onClick = {
                    onEvent.invoke(
                        ReviewOrderEvent.OnUpdateAddressFields(
                            address.id,
                            false
                        )
                    )
                    keyboardController?.hide()
                    focusManager.clearFocus(false)
                },
                modifier = modifierDropdownAddressSuggestions
            )
        }
    }
}
