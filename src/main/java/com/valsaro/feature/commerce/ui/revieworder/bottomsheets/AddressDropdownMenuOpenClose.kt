/*
 * Sends one open-close dropdown event to the review-order handler each time it is invoked.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class AddressDropdownMenuOpenClose(
    private val onEvent: (ReviewOrderEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ReviewOrderEvent.OnOpenCloseDropdown)
    }
}
