/*
 * Handles the result of the profile bottom sheet by forwarding non-null data to updateNPProfile
 * and then closing the sheet.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.runtime.MutableState
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData

internal class ProfileDetailsProfileSaved(
    private val isProfileSheetOpen: MutableState<Boolean>,
    private val updateNPProfile: (NetworkPassProfileData) -> Unit
): (NetworkPassProfileData?) -> Unit {
    override fun invoke(networkPassProfileData: NetworkPassProfileData?) {
        networkPassProfileData?.let { updateNPProfile(it) }
        // The sheet closes even when the result is null, in which case no profile update is made.
        isProfileSheetOpen.value = false
    }
}
