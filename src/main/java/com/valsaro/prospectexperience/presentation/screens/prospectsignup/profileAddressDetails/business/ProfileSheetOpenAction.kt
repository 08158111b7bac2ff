/*
 * Sets the profile sheet flag to open, then sends an edit-profile click event tagged with a screen
 * name.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.compose.runtime.MutableState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent

internal class ProfileSheetOpenAction(
    private val isProfileSheetOpen: MutableState<Boolean>,
    private val businessAddressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Set first, so the flag already reads true when the event handler runs.
        isProfileSheetOpen.value = true
        businessAddressProfileDetailsEvent(
            AddressProfileDetailsEvent.EditProfileButtonClick(
                "BusinessProfileDetailsBottomSheetScreen"
            )
        )
    }
}
