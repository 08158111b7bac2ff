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
 * Wires the three Hilt view models into ProfileDetails and prefills the profile and address forms
 * once, on entry.
 */
@Composable
fun IndividualProfileDetailsRoute(
    modifier: Modifier = Modifier,
    networkPassAddressData: NetworkPassAddressData,
    viewModel: IndividualAddressProfileViewModel = hiltViewModel(),
    profileViewModel: UserProfileViewModel = hiltViewModel(),
    addressViewModel: AddressFormViewModel = hiltViewModel(),
    navigateNext: (String) -> Unit,
    onError: (String) -> Unit,
    onNavigationWebView: (String) -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. The
    // values may therefore lag until the screen is visible again.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val profileState = profileViewModel.state.collectAsStateWithLifecycle()
    val addressState = addressViewModel.state.collectAsStateWithLifecycle()

    // Runs once when the route enters composition, not on recomposition. The state.value reads
    // below take a single snapshot and do not track later changes.
    LaunchedEffect(Unit) {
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

        // Any non-null first name counts, even an empty one. Otherwise the profile form falls back
        // to the network pass data.
        val userProfile =

            state.value.profileAddressData.networkPassProfileData?.firstName != null

        profileViewModel.populateFromAddressData(
            if (userProfile == true)
                state.value.profileAddressData
            else
                networkPassAddressData
        )

        // This screen name is the key used for the impression event.
        viewModel.trackScreenImpression("IndividualAddressProfileDetailsScreen")
    }

    // updateNPProfile first repopulates the profile view model from the stored address data, then
    // saves the edited profile. updateNPAddressData forwards both addresses and their verified
    // flags.
    RootScreenWrapper(
        modifier = modifier,
        giffenTopBarState = GiffenTopBarState(renderScene = "NETWORK_PASS/ACCOUNT_INFO_CONFIRMATION"),
        isLoading = state.value.onLoading,
        content = {
            ProfileDetails(
                userProfileState = profileState.value,
                profileEvent = profileViewModel::onEvent,
                updateNPProfile = { userProfileState ->
                    profileViewModel.populateFromAddressData(state.value.profileAddressData)
                    viewModel.updateUserProfileInfo(userProfileState)
                },
                state = state.value,
                updateNPAddressData = {
                    viewModel.updateAddressInfo(
                        it.mainAddress,
                        it.e911Address,
                        it.addressVerified,
                        it.e911AddressVerified
                    )
                },
                addressState = addressState.value,
                addressFormEvent = addressViewModel::onEvent,
                addressProfileDetailsEvent = viewModel::onEvent,
                navigateNext = navigateNext,
                onError = onError,
                onNavigationWebView = onNavigationWebView
            )
        }
    )
}

/**
 * Holds no business state of its own. All data arrives as parameters, and user actions leave
 * through the event and update callbacks.
 */
@Composable
fun ProfileDetails(
    modifier: Modifier = Modifier,
    state: AddressProfileDetailsState,
    userProfileState: UserProfileState,
    addressState: AddressState,
    profileEvent: (ProfileEvent) -> Unit,
    addressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    addressFormEvent: (AddressFormEvent) -> Unit,
    navigateNext: (String) -> Unit,
    updateNPAddressData: (NetworkPassAddressData) -> Unit,
    updateNPProfile: (UserProfileState) -> Unit,
    onError: (String) -> Unit,
    onNavigationWebView: (String) -> Unit,
) {

    LocalTWTheme.current.currentColours()
    val resources = LocalTWValues.current.literals
    // The cast requires this screen to be hosted directly in a ComponentActivity. Any other
    // context type throws ClassCastException.
    val context = LocalContext.current as ComponentActivity
    val service = LocalLanguageService.current

    val interactionSource = remember { MutableInteractionSource() }
    // Both flags start false and survive recomposition. They are read into plain values below and
    // passed down to the child sections.
    val individualIsAboveState = remember { mutableStateOf(false) }
    val verifyingAddressState = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colors.background.whiteColorDay)
    ) {
        val individualIsAbove = individualIsAboveState.value
        val verifyingAddress = verifyingAddressState.value
        // The padding comes after verticalScroll, so it sits inside the scrolled content. The
        // extra 100dp at the bottom lets the last fields scroll clear of SaveContinue, which is
        // drawn over this Box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .padding(bottom = 100.dp),
        ) {
            Column {
                LoadIndividualPersonalInfo(
                    state,
                    individualIsAbove,
                    userProfileState,
                    profileEvent,
                    updateNPProfile,
                    onNavigationWebView
                )
                AddressForm(
                    state,
                    verifyingAddress,
                    addressState,
                    addressFormEvent,
                    updateNPAddressData,
                    addressProfileDetailsEvent
                )
            }
        }
        // Declared after the Box, so it is drawn on top of the scrolling form.
        SaveContinue(
            state, individualIsAbove, addressProfileDetailsEvent, resources, navigateNext, onError
        )
    }
}
