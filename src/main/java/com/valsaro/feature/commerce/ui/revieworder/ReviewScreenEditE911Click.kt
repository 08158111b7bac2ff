/*
 * Returns a click handler that first sets the shared edit-address sheet state to false, then sends
 * OnTapEditE911Address(true) through onEvent.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.MutableState

internal fun ReviewScreenEditE911Click(
    onEvent: (ReviewOrderEvent) -> Unit,
    isEditAddressBottomSheetOpen: MutableState<Boolean>,
) =
    {
        isEditAddressBottomSheetOpen.value = false
        onEvent(
            ReviewOrderEvent.OnTapEditE911Address(
                true,
            ),
        )
    }
