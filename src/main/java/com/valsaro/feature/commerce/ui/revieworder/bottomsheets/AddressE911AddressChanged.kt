/*
 * Forwards each new text as an OnAddressChanged event with addressLine2 set to that text.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class AddressE911AddressChanged(
    private val onEvent: (ReviewOrderEvent) -> Unit
) : Function1<String, Unit> {

    override fun invoke(address: String) {
        onEvent.invoke(ReviewOrderEvent.OnAddressChanged(addressLine2 = address))
    }
}
