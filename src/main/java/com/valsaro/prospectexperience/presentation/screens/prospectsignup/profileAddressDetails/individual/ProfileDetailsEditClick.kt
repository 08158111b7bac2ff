/*
 * Handles the edit-profile click by opening the profile bottom sheet and then reporting an
 * EditProfileButtonClick event.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.runtime.MutableState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent

internal class ProfileDetailsEditClick(
    private val isProfileSheetOpen: MutableState<Boolean>,
    private val addressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit
): () ->Unit {
    override fun invoke() {
        // The sheet flag is set before the event is sent, so the sheet opens whatever the event
        // handler does.
        isProfileSheetOpen.value = true
        addressProfileDetailsEvent(
            AddressProfileDetailsEvent.EditProfileButtonClick("IndividualProfileDetailsBottomSheetScreen")
        )
    }
}
