/*
 * A state reducer that writes the user's personal and business details into the address profile
 * state and clears onLoading. It is called as a function on the current
 * AddressProfileDetailsState. If profile data already exists, it copies that data; otherwise it
 * builds new profile data from the given values.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

internal class IndividualAddressProfileUpdateUserInfo(
    private val firstName: String?,
    private val middleName: String?,
    private val lastName: String?,
    private val email: String?,
    private val phoneNumber: String?,
    private val businessName: String?,
    private val businessEmail: String?,
    private val businessPhone: String?,
    private val businessSize: String?,
    private val businessType: String?
) : (AddressProfileDetailsState) -> AddressProfileDetailsState {
    /**
     * All ten constructor values replace the stored ones, including nulls. A null argument
     * therefore clears the stored field; it does not keep the old value.
     */
    override fun invoke(state: AddressProfileDetailsState): AddressProfileDetailsState {
        // This return is a non-local return from invoke, so the run block only executes when
        // networkPassProfileData is null. The business fields are applied only when the existing
        // businessDetails is non-null. When businessDetails is null, it stays null and the five
        // business arguments are ignored.
        return state.profileAddressData.networkPassProfileData?.let { data ->
            return state.copy(
                profileAddressData = state.profileAddressData.copy(
                    networkPassProfileData = data.copy(
                        firstName = firstName,
                        middleName = middleName,
                        lastName = lastName,
                        email = email, phoneNumber = phoneNumber, businessDetails = data.businessDetails?.copy(
                            businessName = businessName, businessEmailAddress = businessEmail,
                            businessPhoneNumber = businessPhone, businessSize = businessSize, businessType = businessType
                        )
                    )
                ),
                onLoading = false
            )
        } ?: run {
            // This branch is taken only when no profile data existed. It creates a fresh
            // NetworkPassProfileData from the personal fields and also clears onLoading.
            state.copy(
                profileAddressData = state.profileAddressData.copy(
                    networkPassProfileData = NetworkPassProfileData(
                        firstName = firstName,
                        middleName = middleName,
                        lastName = lastName,
                        email = email, phoneNumber = phoneNumber, businessDetails = state.profileAddressData.networkPassProfileData?.businessDetails?.copy(
                            businessName = businessName, businessEmailAddress = businessEmail,
                            businessPhoneNumber = businessPhone, businessSize = businessSize, businessType = businessType
                        )
                    )
                ),
                onLoading = false
            )
        }
    }
}
