/*
 * Wraps a call to BusinessProfileDetailsRoute in a composable function object. The object captures
 * the modifier, the address data, the three view models and the callbacks when it is built.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual.AddressFormViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual.IndividualAddressProfileViewModel

/**
 * All arguments are fixed at construction, and invoke only reads these fields, so different
 * address data needs a new instance.
 */
internal class BusinessProfileDetailsRouteUpdate(
    private val modifier: Modifier,
    private val networkPassAddressData: NetworkPassAddressData,
    private val viewModel: IndividualAddressProfileViewModel,
    private val profileViewModel: UserProfileViewModel,
    private val addressViewModel: AddressFormViewModel,
    private val navigateNext: (NpProfileModel) -> Unit,
    private val onError: (BFFException) -> Unit,
    private val onNavigationWebView: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed positionally in the order they were captured, so reordering the
        // route's parameters means changing this call.
        BusinessProfileDetailsRoute(
            modifier,
            networkPassAddressData,
            viewModel,
            profileViewModel,
            addressViewModel,
            navigateNext,
            onError,
            onNavigationWebView
        )
    }
}
