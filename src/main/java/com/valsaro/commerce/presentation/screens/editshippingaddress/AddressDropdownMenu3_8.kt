/*
 * Renders one Material 3 menu item per geocoder suggestion inside the exposed dropdown. Choosing
 * an item first sends OnUpdateAddressFields with that suggestion's id, then hides the software
 * keyboard and clears focus, so the screen's event handler receives the selection before the input
 * is dismissed.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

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
import com.valsaro.commerce.domain.model.cart.profile.Geocoders

/**
 * Holds the suggestion list plus the focus requester, keyboard controller, focus manager and event
 * sink that the item clicks use; a null keyboard controller is skipped when hiding.
 */
internal class AddressDropdownMenu3_8(private val suggestedAddresses: List<Geocoders>?,
                                      private val addressDropdownRequest: FocusRequester,
                                      private val onEvent: (EditShippingAddressEvent) -> Unit,
                                      private val keyboardController: SoftwareKeyboardController?,
                                      private val focusManager: FocusManager) {
    @Composable
    operator fun invoke(exposedDropdownMenu: ColumnScope) {
        // A null list renders no items, and so does an empty list, so the focus target exists only
        // when there is at least one suggestion.
        suggestedAddresses?.let { list ->
            list.forEachIndexed { index, _ ->
                DropdownMenuItem(
                    text = { Text(text = list[index].address) },
                    onClick = {
                        onEvent(EditShippingAddressEvent.OnUpdateAddressFields(list[index].id))
                        keyboardController?.hide()
                        focusManager.clearFocus(false)
                    },
                    // Only the first suggestion receives the dropdown's focus requester.
                    modifier = Modifier.then(
                        if (index == 0) Modifier.focusRequester(addressDropdownRequest).focusable() else Modifier
                    ),
                )
            }
        }
    }
}
