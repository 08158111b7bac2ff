/*
 * Forwards each entered address string to onEvent as an OnAddressChanged event, carried in its
 * addressLine3 field.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class AddressChangedHandler(
  private val onEvent: (ReviewOrderEvent) -> Unit
) : Function1<String, Unit> {
  override fun invoke(address: String) {
    onEvent(ReviewOrderEvent.OnAddressChanged(addressLine3 = address))
  }
}
