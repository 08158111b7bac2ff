/*
 * A click handler that marks the address sheet open by setting the shared MutableState flag to
 * true. It then reports an EditAddressButtonClick event tagged with a fixed screen name.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.runtime.MutableState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent

/**
 * Used when edit address button clicked
 */
internal class EditAddressClickAction(
    private val isAddressSheetOpen: MutableState<Boolean>,
    private val addressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the event is sent, so the sheet is already marked open while the
        // event is handled.
        isAddressSheetOpen.value = true
        addressProfileDetailsEvent(
            AddressProfileDetailsEvent.EditAddressButtonClick(
                address = "IndividualAddressDetailsBottomSheetScreen"
            )
        )
    }
}
