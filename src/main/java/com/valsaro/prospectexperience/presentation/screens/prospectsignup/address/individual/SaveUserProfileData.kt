/*
 * AddressState transformer that stores the profile data given at construction, replacing whatever
 * profile data the state held.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal class SaveUserProfileData(
    private val profileData: NetworkPassProfileData?
) : (AddressState) -> AddressState {
    /**
     * A null profileData clears any stored profile data.
     */
    override fun invoke(state: AddressState): AddressState {
        return state.copy(
            profileData = profileData
        )
    }
}
