/*
 * Handles a tap on one address suggestion by sending the chosen suggestion's id to the event
 * handler, then dismissing the soft keyboard and clearing focus.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.valsaro.feature.commerceinterface.models.Geocoder

class AddressDropdownMenuSuggestionClick(
    private val onEvent: (AddressDetailsEvent) -> Unit,
    private val suggestedAddresses: List<Geocoder>,
    private val index: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
) : () -> Unit {
    /**
     * index must be a valid position in suggestedAddresses when invoked; for example, index 3 with
     * a three-item list throws IndexOutOfBoundsException.
     */
    override fun invoke(): Unit {
        // The event goes first with visible false; the keyboard is hidden and focus cleared
        // afterwards.
        onEvent(
            AddressDetailsEvent.OnUpdateAddressFields(
                id = suggestedAddresses[index].id,
                visible = false,
            ),
        )
        // With a null keyboardController this step is skipped, and only focus is cleared.
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
