/*
 * Handles an edit tap on the E911 sheet by clearing focus, dismissing the sheet, and then emitting
 * an edit-address event for the E911 address.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.focus.FocusManager
import com.valsaro.feature.commerce.ui.revieworder.AddressReviewEdit
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderEvent

internal class EditE911AddressDetailsEditClick(
    private val focusManager: FocusManager,
    private val onDismissRequest: () -> Unit,
    private val onEvent: (ReviewOrderEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // With force set to false, a component that has captured focus is not made to release it.
        focusManager.clearFocus(false)
        onDismissRequest.invoke()
        onEvent(ReviewOrderEvent.OnEditAddressClick(AddressReviewEdit.E911))
    }
}
