/*
 * Forwards each edited first address line to the review-order handler as an address-changed event.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class AddressDropdownMenuAddress1Changed(
    private val onEvent: (ReviewOrderEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(address: String) {
        onEvent(ReviewOrderEvent.OnAddressChanged(address))
    }
}
