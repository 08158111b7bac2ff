/*
 * Turns the three view models and their observed states into one composable lambda that draws
 * ProfileDetails. The states are read through .value during composition, so a change to any of
 * them redraws the screen. UI events go straight to each view model's onEvent. A saved address
 * goes to viewModel.updateAddressInfo, and a saved profile goes through the profile view model
 * before reaching updateUserInfo.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual.AddressFormViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * Implements a composable () -> Unit, so an instance can be passed wherever composable content is
 * expected. Callers own the view models and State holders, and this class only reads and forwards
 * them.
 */
internal class IndividualProfileDetailsRouteContent(
    private val profileViewModel: UserProfileViewModel,
    private val viewModel: IndividualAddressProfileViewModel,
    private val addressViewModel: AddressFormViewModel,
    private val navigateNext: (NpProfileModel) -> Unit,
    private val onError: (BFFException) -> Unit,
    private val onNavigationWebView: (String) -> Unit,
    private val uiState: State<AddressProfileDetailsState>,
    private val profileState: State<UserProfileState>,
    private val addressState: State<AddressState>
) : @Composable () -> Unit {
    /**
     * Inside updateNPProfile the lambda parameter profileState hides the class field of the same
     * name, so those reads come from the saved NetworkPassProfileData. The call to uiState.value
     * there happens when the callback runs, not during composition, so it sees the newest
     * profileAddressData.
     */
    @Composable
    override fun invoke() {
        // In updateNPProfile, every null profile field becomes an empty string, and a null
        // businessDetails blanks all five business fields. This means viewModel.updateUserInfo
        // always receives ten non-null strings in this fixed order. The profile view model is
        // first filled again from the stored address data.
        ProfileDetails(
            modifier = Modifier.fillMaxSize(),
            state = uiState.value,
            userProfileState = profileState.value,
            addressState = addressState.value,
            profileEvent = profileViewModel::onEvent,
            addressProfileDetailsEvent = viewModel::onEvent,
            addressFormEvent = addressViewModel::onEvent,
            navigateNext = navigateNext,
            updateNPAddressData = {
                viewModel.updateAddressInfo(it.mainAddress, it.e911Address, it.addressVerified, it.e911AddressVerified)
            },
            updateNPProfile = { profileState ->
                profileViewModel.populateFromAddressData(uiState.value.profileAddressData)
                val firstName = profileState.firstName ?: ""
                val middleName = profileState.middleName ?: ""
                val lastName = profileState.lastName ?: ""
                val email = profileState.email ?: ""
                val phoneNumber = profileState.phoneNumber ?: ""
                val businessName = profileState.businessDetails?.businessName ?: ""
                val businessEmailAddress =
                    profileState.businessDetails?.businessEmailAddress ?: ""
                val businessPhoneNumber =
                    profileState.businessDetails?.businessPhoneNumber ?: ""
                val businessSize = profileState.businessDetails?.businessSize ?: ""
                val businessType = profileState.businessDetails?.businessType ?: ""
                viewModel.updateUserInfo(
                    firstName, middleName, lastName,
                    email, phoneNumber, businessName,
                    businessEmailAddress, businessPhoneNumber,
                    businessSize, businessType
                )
            },
            onError = onError,
            onNavigationWebView = onNavigationWebView
        )
    }
}
