package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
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
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual.IndividualAddressProfileViewModel

/**
 * Wires three Hilt view models into the business confirmation screen and seeds them from the
 * Network Pass data on first entry.
 */
@Composable
fun BusinessProfileDetailsRoute(
    modifier: Modifier = Modifier,
    networkPassAddressData: NetworkPassAddressData,
    viewModel: IndividualAddressProfileViewModel = hiltViewModel(),
    profileViewModel: UserProfileViewModel = hiltViewModel(),
    addressViewModel: AddressFormViewModel = hiltViewModel(),
    navigateNext: (nextRoute: Route?) -> Unit,
    onError: (errorMessage: String?) -> Unit,
    onNavigationWebView: (url: String) -> Unit
) {
    // These collectors pause below the STARTED lifecycle state, so the values shown can lag while
    // the screen is in the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val businessProfileState by profileViewModel.state.collectAsStateWithLifecycle()
    val businessAddressState by addressViewModel.state.collectAsStateWithLifecycle()

    // Runs once while this route stays in composition. Business mode is set first so the profile
    // fields filled below are treated as business data.
    LaunchedEffect(Unit) {
        profileViewModel.setBusinessMode()
        viewModel.saveUserProfileData(networkPassAddressData)
        // Address fields come from the view model's saved data when its main address line is
        // non-empty, otherwise from the data passed in.
        addressViewModel.populateFromNetworkPassData(
            if (uiState.profileAddressData.mainAddress.addressLine1.isNotEmpty())
                uiState.profileAddressData else networkPassAddressData
        )
        // Profile fields are chosen separately, by whether the saved first name is non-null, so
        // address and profile may come from different sources.
        profileViewModel.populateFromAddressData(
            if (uiState.profileAddressData.networkPassProfileData?.firstName != null)
                uiState.profileAddressData else networkPassAddressData
        )
        // Sent once per entry into the route, not on recomposition.
        viewModel.trackScreenImpression(screenName = "BusinessAddressProfileDetailsScreen")
    }
    RootScreenWrapper(
        modifier = modifier,
        topBarState = GiffenTopBarState(
            screenName = "NETWORK_PASS/BUSINESS_ACCOUNT_INFO_CONFIRMATION"
        ),
        isLoading = uiState.onLoading
    ) {
        ProfileBusinessAddressDetailsScreen(
            businessAddressProfileDetailsState = uiState,
            businessUserProfileState = businessProfileState,
            businessAddressState = businessAddressState,
            businessProfileEvent = profileViewModel::onEvent,
            businessAddressEvent = addressViewModel::onEvent,
            businessAddressProfileDetailsEvent = viewModel::onEvent,
            navigateNext = navigateNext,
            updateNPAddressData = viewModel::updateNPAddressData,
            updateNPProfile = viewModel::updateNPProfile,
            onError = onError,
            onNavigationWebView = onNavigationWebView
        )
    }
}


/**
 * Stateless layout for the business confirmation screen. All changes go out through the event and
 * update callbacks.
 */
@Composable
fun ProfileBusinessAddressDetailsScreen(
    modifier: Modifier = Modifier,
    businessAddressProfileDetailsState: AddressProfileDetailsState,
    businessUserProfileState: UserProfileState,
    businessAddressState: AddressState,
    businessProfileEvent: (event: ProfileEvent) -> Unit,
    businessAddressEvent: (event: AddressFormEvent) -> Unit,
    businessAddressProfileDetailsEvent: (event: AddressProfileDetailsEvent) -> Unit,
    navigateNext: (nextRoute: Route?) -> Unit,
    updateNPAddressData: (addressData: NetworkPassAddressData) -> Unit,
    updateNPProfile: (profileData: NetworkPassProfileData) -> Unit,
    onError: (errorMessage: String?) -> Unit,
    onNavigationWebView: (url: String) -> Unit,
) {
    LocalTWTheme.current.currentColours
    LocalTWValues.current
    val literals = LocalTWValues.current.literals
    // The cast throws ClassCastException if this is hosted outside a ComponentActivity.
    val context = LocalContext.current as ComponentActivity
    val languageService = LocalLanguageService.current
    val rules = remember { MutableInteractionSource() }
    CompositionLocalsKt.f.current
    val localContext: Context = LocalContext.current
    // Both flags live only while this composable is in composition and start as false.
    var marginTop by remember { mutableStateOf(false) }
    var isChecked by remember { mutableStateOf(false) }
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)
    ) {
        // Six constraint references, one per block below. Each name must be given to exactly one
        // constrainAs.
        val (
            editButton,
            userDetailsRow,
            addressRow,
            checkBoxRow,
            verifyButton,
            editButtonBottom,
        ) = createRefs()

 //margin top if screen is not matched CTA button shown properly
       if (businessUserProfileState.isEditingEnabled || businessAddressState.isEditing || isChecked
                    || (businessAddressProfileDetailsState.profileAddressData.networkPassProfileData?.middleName?.isNotEmpty() ?: businessUserProfileState.middleNameState.text.isNotEmpty())
           || (businessAddressProfileDetailsState.profileAddressData.networkPassProfileData?.socialSecurityNumber?.isNotEmpty() ?: businessUserProfileState.ssnState.text.isNotEmpty () || (businessAddressProfileDetailsState.profileAddressData.networkPassProfileData?.iamComments?.contains("Transition Account", true) != true))) {
            // This is written during composition and nothing here sets it back to false. Once any
            // condition has held, the layouts that pin to the verify button stay in use. A saved
            // middle name or SSN takes priority over the field text. A profile whose comments lack
            // "Transition Account" (any case) also counts.
            marginTop = true
        }

        //Shows Edit button
        ProfileAddressDetailsRow(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(editButton) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
            title = literals.getText(localContext, Literals.ProspectUserProfile.tab2_title).orEmpty(),
            showEditButton = true,
            navigateNext = navigateNext
        )

        // Business User Profile Details Section
        BusinessProfileDetailsSection(
            modifier = Modifier
                .constrainAs(userDetailsRow) {
                    centerHorizontallyTo(parent)
                    top.linkTo(editButton.bottom)
                },
            businessUserProfileState = businessUserProfileState,
            businessProfileEvent = businessProfileEvent
        )
        // Address Section
        if (businessAddressProfileDetailsState.profileAddressData.transitionAddress) {
            AddressDetailsSectionWithValidation(
                modifier = if (marginTop || businessUserProfileState.isEditingEnabled||!businessUserProfileState.isEditingEnabled) {
                    Modifier.padding(20.dp).constrainAs(addressRow) {
                        // The address block is tied between the profile block and the verify
                        // button, so it sits in the space left between them.
                        bottom.linkTo(verifyButton.top)
                        centerHorizontallyTo(parent)
                        top.linkTo(userDetailsRow.bottom)
                    }
                } else {
                    Modifier.padding(20.dp).constrainAs(addressRow) {
                        centerHorizontallyTo(parent)
                        top.linkTo(userDetailsRow.bottom)
                    }
                },
                businessUserState = businessAddressState,
                businessAddressProfileDetailsState = businessAddressProfileDetailsState,
                businessAddressEvent = businessAddressEvent
            )
        } else {
            AddressDetailsSection(
                modifier = if (marginTop || businessUserProfileState.isEditingEnabled||!businessUserProfileState.isEditingEnabled) {
                    Modifier
                        .padding(top = 32.dp, start = 20.dp)
                        .constrainAs(addressRow) {
                            top.linkTo(userDetailsRow.bottom)
                            bottom.linkTo(verifyButton.top)
                            start.linkTo(parent.start)
                        }
                } else {
                    Modifier
                        .padding(top = 32.dp, start = 20.dp, bottom = 30.dp)
                        .constrainAs(addressRow) {
                            top.linkTo(userDetailsRow.bottom)
                            start.linkTo(parent.start)
                        }
                },
                businessUserState = businessAddressState,
                businessAddressProfileDetailsState = businessAddressProfileDetailsState,
                businessAddressEvent = businessAddressEvent)
        }

        // Checkbox Section
        ProfileCheckboxSection(
            modifier = if (marginTop || businessUserProfileState.isEditingEnabled||!businessUserProfileState.isEditingEnabled) {
                Modifier
                    .padding(top = 24.dp)
                    .constrainAs(checkBoxRow) {
                        bottom.linkTo(verifyButton.top)
                        centerHorizontallyTo(parent)
                        top.linkTo(addressRow.bottom)
                    }
            } else {
                Modifier
                    .padding(top = 24.dp, bottom = 30.dp)
                    .constrainAs(checkBoxRow) {
                        bottom.linkTo(if (marginTop) verifyButton.top else editButtonBottom.bottom)
                        centerHorizontallyTo(parent)
                        top.linkTo(addressRow.bottom)
                    }
            },
            isChecked = isChecked,
            onCheckedChange = { newValue ->
                isChecked = newValue
            }
        )

        // Verify Button
        VerifyButtonSection(
            modifier = if ((marginTop || businessUserProfileState.isEditingEnabled)|| businessAddressState.isEditing) {
                // The verify button is always pinned to the bottom. It gets 16dp of extra bottom
                // padding when the margin flag is set or a section is being edited.
                Modifier.constrainAs(verifyButton) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                }.padding(bottom = 16.dp)

            } else {
                Modifier.constrainAs(verifyButton) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                }
            }, isChecked = isChecked,
            navigationBarsPadding = true,
            navigateNext = navigateNext,
            updateNPAddressData = updateNPAddressData,
            updateNPProfile = updateNPProfile,
            onVerifyClick = {
                businessAddressProfileDetailsEvent(it)
            }
        )
        //bottom show edit button
        ProfileAddressDetailsRow(
            modifier = if ((marginTop || businessUserProfileState.isEditingEnabled)|| businessAddressState.isEditing) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(editButtonBottom) {
                        // With the margin flag set or editing on, the lower edit row is held
                        // between the checkbox and the verify button. Otherwise it only sits
                        // directly above the verify button.
                        top.linkTo(checkBoxRow.bottom)
                        centerHorizontallyTo(parent)
                        bottom.linkTo(verifyButton.top)
                    }
            }else {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(editButtonBottom) {
                        centerHorizontallyTo(parent)
                        bottom.linkTo(verifyButton.top)
                    }
            },
            showEditButton = true,
            navigateNext = navigateNext)

        // Handle navigation
        handlerUnit(
            businessUserState = businessAddressState,
            businessProfileState = businessUserProfileState,
            navigateNext = navigateNext,
            updateNPAddressData = updateNPAddressData,
            updateNPProfile = updateNPProfile,
            onNavigateLogin = onError,
            onNavigateWebView = onNavigationWebView)
        // Runs once after the first composition. For a transition address, the checkbox is
        // restored from the saved data. Otherwise the saved flag is overwritten with the local
        // value, which is still false on this first run.
        LaunchedEffect(true) {
            if (businessAddressProfileDetailsState.profileAddressData.transitionAddress) {
                isChecked = businessAddressProfileDetailsState.profileAddressData.isChecked
            } else {
                businessAddressProfileDetailsState.profileAddressData.isChecked =  isChecked
            }
            businessUserProfileState.apply {
                // The current PIN, SSN, business name, tax ID and offers opt-in are sent once as
                // events, as if the user had entered them. This makes the view model process the
                // values already shown in the fields.
                businessProfileEvent(ProfileEvent.SetPinCode(pinCodeState.text))
                businessProfileEvent(ProfileEvent.SetSSn(ssnState.text))
                businessProfileEvent(
                    ProfileEvent.SetTaxExempt(
                        businessName = businessNameState.text, taxId = taxIdState.text
                    )
                )
                businessProfileEvent(
                    ProfileEvent.SetProspectOffersOptIn(prospectOffersState.isChecked)
                )

            }
        }
    }
}
