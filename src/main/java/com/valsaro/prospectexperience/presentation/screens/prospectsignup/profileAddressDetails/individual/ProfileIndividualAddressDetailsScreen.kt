/*
 * Builds the navigation entry point for the screen where an individual prospect reviews their
 * profile and address details. It collects state from three Hilt view models. A one-time effect
 * then seeds the address form and the profile form, using details already entered where present
 * and the network pass data otherwise. The screen itself renders inside RootScreenWrapper, which
 * shows a loading indicator driven by the main view model's state.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual.AddressFormViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.ProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

/**
 * The navigation, error and web view callbacks are not used here; they are passed unchanged to the
 * content builder.
 */
@Composable
fun IndividualProfileDetailsRoute(
    modifier: Modifier = Modifier,
    networkPassAddressData: NetworkPassAddressData,
    viewModel: IndividualAddressProfileViewModel = hiltViewModel(),
    profileViewModel: UserProfileViewModel = hiltViewModel(),
    addressViewModel: AddressFormViewModel = hiltViewModel(),
    navigateNext: (NpProfileModel) -> Unit,
    onError: (BFFException) -> Unit,
    onNavigationWebView: (String) -> Unit
) {
    // Each State is read through .value inside the effect below, so the decisions there see
    // whatever value was collected at the moment of reading.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val profileState = profileViewModel.state.collectAsStateWithLifecycle()
    val addressState = addressViewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, this block runs once when the route enters composition and again only if it
    // leaves and re-enters, not on recomposition.
    LaunchedEffect(Unit) {
        // This call comes before the precedence checks below, which read state.value.
        viewModel.saveUserProfileData(networkPassAddressData)

        // Already entered data takes precedence over the network pass data
        addressViewModel.populateFromNetworkPassData(
            if (
                state.value.profileAddressData.mainAddress.addressLine1.length > 0
            )
                state.value.profileAddressData
            else
                networkPassAddressData
        )

        // The address and profile choices are made separately. For example, an empty addressLine1
        // with a non-null firstName seeds the address form from the network pass data but the
        // profile form from the stored data.
        val userProfile =

            state.value.profileAddressData.networkPassProfileData?.firstName != null

        // userProfile is a non-null Boolean, so the == true test is the same as testing
        // userProfile directly.
        profileViewModel.populateFromAddressData(
            if (userProfile == true)
                state.value.profileAddressData
            else
                networkPassAddressData
        )

        // This records one impression each time the effect runs.
        viewModel.trackScreenImpression("IndividualAddressProfileDetailsScreen")
    }

    // IndividualProfileDetailsRouteContent returns a composable lambda that is invoked immediately
    // with (). Its arguments are positional, with profileViewModel before viewModel, so their
    // order must match its parameter list.
    RootScreenWrapper(
        modifier = modifier,
        topBarState = GiffenTopBarState(currentRoute = "NETWORK_PASS/ACCOUNT_INFO_CONFIRMATION"),
        loading = state.value.onLoading,
        content = {
            IndividualProfileDetailsRouteContent(
                profileViewModel, viewModel, addressViewModel, navigateNext, onError,
                onNavigationWebView, state, profileState, addressState
            )()
        }
    )
}
