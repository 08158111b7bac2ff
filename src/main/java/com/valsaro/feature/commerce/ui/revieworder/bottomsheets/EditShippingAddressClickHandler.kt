/*
 * Handles a tap on edit shipping address by clearing focus, closing the current sheet, and then
 * asking for the shipping address to be edited.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.focus.FocusManager
import com.valsaro.feature.commerce.ui.revieworder.AddressReviewEdit
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class EditShippingAddressClickHandler(
    private val focusManager: FocusManager,
    private val onDismissRequest: () -> Unit,
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Passing false asks the focus manager to clear focus without forcing it.
        focusManager.clearFocus(false)
        onDismissRequest()
        onEvent(ReviewOrderEvent.OnEditAddressClick(AddressReviewEdit.SHIPPING))
    }
}
