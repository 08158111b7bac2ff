/*
 * Callback that sets the shared bottom-sheet flag to true and then sends
 * isEditAddressBottomSheetOpen. Unlike ReviewScreenContentEditAddress5, it sends no
 * OnTapEditE911Address event, and it ignores the text argument.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.MutableState

internal class ReviewScreenContentOpenEditSheet8(private val onEvent: Function1<ReviewOrderEvent, Unit>, private val isEditAddressBottomSheetOpen: MutableState<Boolean>) : (String) -> Unit {
    override fun invoke(text: String) {
        isEditAddressBottomSheetOpen.value = true
        onEvent(ReviewOrderEvent.isEditAddressBottomSheetOpen)
    }
}
