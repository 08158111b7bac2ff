/*
 * Wraps a call to IndividualProfileDetailsRoute in a composable function object. Every argument is
 * fixed at construction and passed through unchanged each time the object is invoked.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual.AddressFormViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileViewModel

/**
 * Private, so only this file can see it. Each constructor field matches a parameter of
 * IndividualProfileDetailsRoute.
 */
private class IndividualProfileDetailsRouteRecompose(
    private val modifier: Modifier,
    private val networkPassAddressData: NetworkPassAddressData,
    private val viewModel: IndividualAddressProfileViewModel,
    private val profileViewModel: UserProfileViewModel,
    private val addressViewModel: AddressFormViewModel,
    private val navigateNext: (NpProfileModel) -> Unit,
    private val onError: (BFFException) -> Unit,
    private val onNavigationWebView: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed by name one to one, with nothing read, changed or defaulted here.
        IndividualProfileDetailsRoute(
            modifier = modifier,
            networkPassAddressData = networkPassAddressData,
            viewModel = viewModel,
            profileViewModel = profileViewModel,
            addressViewModel = addressViewModel,
            navigateNext = navigateNext,
            onError = onError,
            onNavigationWebView = onNavigationWebView
        )
    }
}
