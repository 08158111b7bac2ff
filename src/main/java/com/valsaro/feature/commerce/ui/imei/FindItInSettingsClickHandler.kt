/*
 * Handles the find-it-in-settings link by opening the find-your-IMEI bottom sheet, then sending
 * OnFindItInPhoneSettingsClick. The link text is ignored.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.MutableState

class FindItInSettingsClickHandler(
    private val onEvent: (IMEIValidationEvent) -> Unit,
    private val isFindYourIMEIBottomSheetOpen: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(link: String) {
        isFindYourIMEIBottomSheetOpen.value = true
        onEvent(IMEIValidationEvent.OnFindItInPhoneSettingsClick)
    }
}
