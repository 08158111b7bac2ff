/*
 * Handles the profile sheet's result: a non-null profile goes to the update callback, then the
 * sheet closes.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.compose.runtime.MutableState
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData

internal class ProfileSheetResultHandler(private val isProfileSheetOpen: MutableState<Boolean>, private val updateNPProfile: (NetworkPassProfileData) -> Unit) : (NetworkPassProfileData?) -> Unit {
    override fun invoke(data: NetworkPassProfileData?) {
        if (data != null) {
            updateNPProfile(data)
        }
        // Also runs for null, so dismissing the sheet without data still closes it.
        isProfileSheetOpen.value = false
    }
}
