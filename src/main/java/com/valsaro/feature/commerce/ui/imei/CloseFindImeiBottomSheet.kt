/*
 * Closes the find-your-IMEI bottom sheet by setting its shared open flag to false;
 * FindItInSettingsClickHandler sets the same flag to true.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.MutableState

class CloseFindImeiBottomSheet(
    private val isFindYourIMEIBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isFindYourIMEIBottomSheetOpen.value = false
    }
}
