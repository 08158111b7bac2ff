package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.compose.runtime.MutableState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent

/**
 * Edit address click
 * Responsible to update address to edit.
 * @property isAddressSheetOpen to update the state of the bottom sheet
 * @property businessAddressProfileDetailsEvent to update the event.
 */
class EditAddressClick(
    private val isAddressSheetOpen: MutableState<Boolean>,
    private val businessAddressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit
) : () -> Unit {
    /**
     * Opens the bottom sheet before reporting the click. The event carries the bottom sheet's
     * screen id, while the other handlers here report the details screen's id.
     */
    override fun invoke() {
        isAddressSheetOpen.value = true
        businessAddressProfileDetailsEvent(
            AddressProfileDetailsEvent.EditAddressButtonClick(
                "BusinessAddressDetailsBottomSheetScreen"
            )
        )
    }
}
