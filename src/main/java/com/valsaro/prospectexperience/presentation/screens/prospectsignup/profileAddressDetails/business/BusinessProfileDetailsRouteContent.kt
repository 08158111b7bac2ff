/*
 * Renders the business profile and address details screen as a composable function object. The
 * current values of three State holders are read during composition and passed as plain values.
 * Screen events go to the three view models through method references. Address and profile results
 * from the screen are unpacked field by field into update calls on the individual-address view
 * model. The navigation, error and web-view callbacks are passed through unchanged.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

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
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual.IndividualAddressProfileViewModel

internal class BusinessProfileDetailsRouteContent(
    private val profileViewModel: UserProfileViewModel,
    private val addressViewModel: AddressFormViewModel,
    private val viewModel: IndividualAddressProfileViewModel,
    private val navigateNext: (NpProfileModel) -> Unit,
    private val onError: (BFFException) -> Unit,
    private val onNavigationWebView: (String) -> Unit,
    private val uiState: State<AddressProfileDetailsState>,
    private val profileState: State<UserProfileState>,
    private val addressState: State<AddressState>,
) : @Composable () -> Unit {
    /**
     * Reading each State's value inside this composable subscribes the composition to it, so a
     * change in any of the three states recomposes the screen.
     */
    @Composable
    override fun invoke() {
        // Arguments are positional, so their order must match the screen's parameters. The profile
        // lambda turns each null text field into an empty string with orEmpty. A null
        // businessDetails makes all five business fields empty, and a profile with no middle name
        // passes an empty middle name. The address lambda passes its four fields unchanged.
        ProfileBusinessAddressDetailsScreen(
            Modifier.fillMaxSize(),
            uiState.value,
            profileState.value,
            addressState.value,
            profileViewModel::onEvent,
            addressViewModel::onEvent,
            viewModel::onEvent,
            navigateNext,
            { addressData ->
                viewModel.updateAddressInfo(
                    addressData.mainAddress,
                    addressData.e911Address,
                    addressData.addressVerified,
                    addressData.e911AddressVerified,
                )
            },
            { profileData ->
                viewModel.updateUserInfo(
                    profileData.firstName.orEmpty(),
                    profileData.middleName.orEmpty(),
                    profileData.lastName.orEmpty(),
                    profileData.email.orEmpty(),
                    profileData.phoneNumber.orEmpty(),
                    profileData.businessDetails?.businessName.orEmpty(),
                    profileData.businessDetails?.businessEmailAddress.orEmpty(),
                    profileData.businessDetails?.businessPhoneNumber.orEmpty(),
                    profileData.businessDetails?.businessSize.orEmpty(),
                    profileData.businessDetails?.businessType.orEmpty(),
                )
            },
            onError,
            onNavigationWebView
        )
    }
}
