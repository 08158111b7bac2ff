/*
 * Renders one dropdown menu item for each suggested Geocoder in a column scope, showing its
 * address text. Clicking an item sends OnUpdateAddressShippingFields with that geocoder's id, then
 * hides the software keyboard and clears focus.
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

internal class AddressDropdownItems(
  private val suggestedAddresses: List<Geocoder>?,
  private val addressDropdownRequest: FocusRequester,
  private val onEvent: (ReviewOrderEvent) -> Unit,
  private val keyboardController: SoftwareKeyboardController?,
  private val focusManager: FocusManager
) {
  @Composable
  operator fun invoke(columnScope: ColumnScope) {
    // A null or empty suggestion list emits no items.
    suggestedAddresses?.forEachIndexed { index, geocoder ->
      // Only the first suggestion receives the dropdown focus requester.
      val itemMod = if (index == 0) {
        // Placing focusable after focusRequester makes the first item a focus target that
        // addressDropdownRequest can move focus onto.
        Modifier
          .focusRequester(addressDropdownRequest)
          .focusable()
      } else Modifier
      // The click sends the event first, then closes the keyboard and calls clearFocus with force
      // set to false.
      DropdownMenuItem(
        text = {
          Text(text = geocoder.address)
        },
        onClick = {
          onEvent(ReviewOrderEvent.OnUpdateAddressShippingFields(geocoder.id))
          keyboardController?.hide()
          focusManager.clearFocus(false)
        },
        modifier = itemMod
      )
    }
  }
}
