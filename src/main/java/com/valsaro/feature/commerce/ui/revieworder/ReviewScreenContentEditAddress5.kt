/*
 * Callback that opens the edit-address bottom sheet. It sets the shared MutableState to true, then
 * sends OnTapEditE911Address(false) and then isEditAddressBottomSheetOpen through onEvent, and it
 * ignores the text argument.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.MutableState

internal class ReviewScreenContentEditAddress5(private val onEvent: Function1<ReviewOrderEvent, Unit>, private val isEditAddressBottomSheetOpen: MutableState<Boolean>) : (String) -> Unit {
    override fun invoke(text: String) {
        // The flag is already true before either event reaches onEvent.
        isEditAddressBottomSheetOpen.value = true
        onEvent(ReviewOrderEvent.OnTapEditE911Address(false))
        onEvent(ReviewOrderEvent.isEditAddressBottomSheetOpen)
    }
}
