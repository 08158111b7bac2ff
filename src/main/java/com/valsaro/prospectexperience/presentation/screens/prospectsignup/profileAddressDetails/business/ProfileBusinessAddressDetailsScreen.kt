/*
 * Shows the business sign-up review step. A route composable connects three Hilt view models to
 * the screen scaffold, and a screen composable lays out the profile, contact, business and address
 * details with two edit sheets and a continue button. On first composition the route switches the
 * profile view model to business mode and saves the incoming network pass data. It then seeds the
 * address and profile form view models from the saved data if that already holds values, and from
 * the incoming data otherwise. The screen holds no data of its own except two booleans that decide
 * which edit sheet is composed; it reads three state objects and reports changes through event and
 * update callbacks. The continue button is enabled only when the saved main address is verified
 * and the E911 address either equals it or is itself verified.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.domain.utils.extensions.formatAddress
import com.valsaro.prospectexperience.domain.utils.extensions.isSameAddress
import com.valsaro.prospectexperience.domain.utils.extensions.toFullName
import com.valsaro.prospectexperience.presentation.components.CheckedText
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.profileAddressDetails.contactLineContent
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual.AddressFormViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.ProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.BusinessProfileDetailsSheet
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.IndividualAddressDetailsSheet
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual.IndividualAddressProfileViewModel
import com.valsaro.prospectexperience.presentation.utils.formatPhoneNumber
import java.util.Locale

/**
 * Entry point that owns the view models and hands their states to the content builder; the
 * navigation and error callbacks are passed through unchanged.
 */
@Composable
fun BusinessProfileDetailsRoute(
    modifier: Modifier = Modifier,
    networkPassAddressData: NetworkPassAddressData,
    viewModel: IndividualAddressProfileViewModel = hiltViewModel(),
    profileViewModel: UserProfileViewModel = hiltViewModel(),
    addressViewModel: AddressFormViewModel = hiltViewModel(),
    navigateNext: (NpProfileModel) -> Unit,
    onError: (BFFException) -> Unit,
    onNavigationWebView: (url: String) -> Unit
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so these
    // states stop updating while the screen is in the background.
    val uiStateValue = viewModel.state.collectAsStateWithLifecycle()
    val profileStateValue = profileViewModel.state.collectAsStateWithLifecycle()
    val addressStateValue = addressViewModel.state.collectAsStateWithLifecycle()
    // Only this state is unwrapped with a delegate, because the route itself reads its loading
    // flag and saved data; the other two are passed on as State holders.
    val uiState by uiStateValue

    // Keyed on Unit, so the block runs once each time the route enters composition and not on
    // recomposition; leaving and returning runs it again.
    LaunchedEffect(Unit) {
        profileViewModel.setBusinessMode()
        viewModel.saveUserProfileData(networkPassAddressData)
        // Prefers already saved data when its main address has a first line; for example, if the
        // saved addressLine1 is empty, the incoming networkPassAddressData seeds the form instead.
        addressViewModel.populateFromNetworkPassData(
            if (uiState.profileAddressData.mainAddress.addressLine1.isNotEmpty())
                uiState.profileAddressData else networkPassAddressData
        )
        // The check here is only for a non-null first name, so a saved profile whose first name is
        // an empty string still counts as saved data and is used.
        profileViewModel.populateFromAddressData(
            if (uiState.profileAddressData.networkPassProfileData?.firstName != null)
                uiState.profileAddressData else networkPassAddressData
        )
        // Tracked from inside the one-time effect, so recompositions never log a second
        // impression.
        viewModel.trackScreenImpression(screenName = "BusinessAddressProfileDetailsScreen")
    }
    RootScreenWrapper(
        modifier = modifier,
        topBarState = GiffenTopBarState(
            currentRoute = "NETWORK_PASS/BUSINESS_ACCOUNT_INFO_CONFIRMATION"
        ),
        loading = uiState.onLoading
    ) {
        // The builder is given the State holders rather than their values, so the content it
        // returns reads the latest values when it runs; its result is invoked at once as the
        // wrapper's content.
        BusinessProfileDetailsRouteContent(
            profileViewModel, addressViewModel, viewModel, navigateNext, onError, onNavigationWebView,
            uiStateValue, profileStateValue, addressStateValue
        )()
    }
}


/**
 * Stateless apart from the sheet flags; every displayed value comes from the three state
 * parameters, and every change goes out through the event and update callbacks.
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
    navigateNext: (NpProfileModel) -> Unit,
    updateNPAddressData: (addressData: NetworkPassAddressData) -> Unit,
    updateNPProfile: (profileData: NetworkPassProfileData) -> Unit,
    onError: (BFFException) -> Unit,
    onNavigationWebView: (url: String) -> Unit,
) {
    // Spacing values from the TW values composition local; they are used alongside the theme
    // dimensions throughout the layout.
    val literals = LocalTWValues.current.literals
    // Captured here so that the privacy link handler can be built with it below.
    val context = LocalContext.current
    // Plain remember, so both sheets start closed again after a configuration change; the two
    // flags are independent.
    val isProfileSheetOpen = remember { mutableStateOf(false) }
    val isAddressSheetOpen = remember { mutableStateOf(false) }
    val state = businessAddressProfileDetailsState
    // Profile data may be null, so each field read from it below falls back to an empty string.
    val profileData = state.profileAddressData.networkPassProfileData
    val businessDetails = profileData?.businessDetails
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)
    ) {
        // The details column ends at the top of the bottom column that holds the continue button.
        val (contentRef, bottomRef) = createRefs()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.dimensions.horizontalPadding)
                .constrainAs(contentRef, ConstrainButtonLayout(bottomRef))
        ) {
            // A null aemContent renders empty texts rather than failing.
            Text(
                text = state.aemContent?.title.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = TMOTheme.typography.headline
            )

            // Profile section header with its edit link
            Spacer(modifier = Modifier.height(literals.itemSpacing))
            // The Box stacks its children, so the edit link is placed against the title using
            // alignment instead of flowing after it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = literals.horizontalPadding, end = literals.sectionSpacing)
                    .clickable(role = Role.Button, onClick = NoOpAction1)
            ) {
                // The section title takes 70% of the width, leaving room for the edit link.
                Text(
                    text = state.aemContent?.profileDetails.orEmpty(),
                    modifier = Modifier.fillMaxWidth(0.7f),
                    style = TMOTheme.typography.sectionTitle
                )
                Spacer(modifier = Modifier.width(literals.itemSpacing))
                // Aligned TopEnd, so it sits over the 30% of the width that the title leaves free.
                // The only handlers given isProfileSheetOpen are this click and the sheet's
                // dismiss handler, so the sheet's visibility changes only through them.
                Text(
                    text = editLinkText(state.aemContent?.editButton.orEmpty()),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable(onClick = ProfileSheetOpenAction(isProfileSheetOpen, businessAddressProfileDetailsEvent)),
                    style = TMOTheme.typography.body
                )
            }

            // Profile edit sheet, composed only while its flag is set
            Spacer(modifier = Modifier.height(TMOTheme.dimensions.verticalSpacing))
            // Because the sheet is left out of composition when the flag is false, any state it
            // remembers internally is discarded each time it closes.
            if (isProfileSheetOpen.value) {
                // Reads the profile form state and sends edits through businessProfileEvent; on
                // dismiss, its result handler has access to both the flag and updateNPProfile.
                BusinessProfileDetailsSheet(
                    modifier = Modifier.padding(bottom = TMOTheme.dimensions.verticalSpacing),
                    businessUserProfileState = businessUserProfileState,
                    businessProfileEvent = businessProfileEvent,
                    onDismissRequest = ProfileSheetResultHandler(isProfileSheetOpen, updateNPProfile),
                    onNavigationWebView = onNavigationWebView
                )
            }

            // Address edit sheet, with its own flag
            if (isAddressSheetOpen.value) {
                // The shared address sheet is reused here with isBusiness true and isScreen false,
                // and it receives both the saved details state and the live form state.
                IndividualAddressDetailsSheet(
                    modifier = Modifier.padding(bottom = TMOTheme.dimensions.verticalSpacing),
                    addressProfileDetailsState = state,
                    addressState = businessAddressState,
                    onEvent = businessAddressEvent,
                    onDismissRequest = AddressSheetResultHandler(isAddressSheetOpen, updateNPAddressData),
                    onNavigationWebView = onNavigationWebView,
                    isBusiness = true,
                    isScreen = false
                )
            }

            // Contact details
            Text(text = state.aemContent?.contactInfo.orEmpty(), style = TMOTheme.typography.label)
            Spacer(modifier = Modifier.height(TMOTheme.dimensions.spacingSmall))
            // Modifier values are immutable, so this one instance gives every contact and business
            // line the same start indent and top spacing.
            val lineModifier = Modifier.padding(start = literals.horizontalPadding, top = literals.itemSpacing)
            contactLineContent(lineModifier, profileData?.toFullName().orEmpty(), R.drawable.ic_user)
            // The number is formatted only when present; a null phone number shows as empty text
            // rather than being formatted.
            contactLineContent(lineModifier, profileData?.phoneNumber?.formatPhoneNumber().orEmpty(), R.drawable.ic_phone)
            contactLineContent(lineModifier, profileData?.email.orEmpty(), R.drawable.ic_mail)
            Spacer(modifier = Modifier.height(TMOTheme.dimensions.verticalSpacing))

            // Business details
            Text(text = state.aemContent?.businessInfo.orEmpty(), style = TMOTheme.typography.label)
            Spacer(modifier = Modifier.height(TMOTheme.dimensions.spacingSmall))
            // Business lines read from businessDetails, which is null whenever profileData or its
            // businessDetails is, and then every line below shows empty text.
            contactLineContent(lineModifier, businessDetails?.businessName.orEmpty(), R.drawable.ic_briefcase)
            contactLineContent(
                lineModifier, businessDetails?.businessPhoneNumber?.formatPhoneNumber().orEmpty(), R.drawable.ic_phone
            )
            contactLineContent(lineModifier, businessDetails?.businessEmailAddress.orEmpty(), R.drawable.ic_mail)
            contactLineContent(lineModifier, businessDetails?.businessSize.orEmpty(), R.drawable.ic_famale)
            // Locale.ROOT keeps the lowercasing independent of the device language.
            contactLineContent(
                lineModifier,
                "${state.aemContent?.myBusinessIs.orEmpty()} ${businessDetails?.businessType?.lowercase(Locale.ROOT).orEmpty()}",
                R.drawable.ic_shop
            )
            // Closes the details part before the divider; the address part below uses the same
            // section spacing above its header.
            Spacer(modifier = Modifier.height(literals.sectionSpacing))
            TMODivider(modifier = Modifier.fillMaxWidth())

            // Address section header with its edit link
            Spacer(modifier = Modifier.height(literals.sectionSpacing))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = literals.horizontalPadding, end = literals.sectionSpacing)
                    .clickable(role = Role.Button, onClick = NoOpAction2)
            ) {
                Text(
                    text = state.aemContent?.address.orEmpty(),
                    modifier = Modifier.fillMaxWidth(0.7f),
                    style = TMOTheme.typography.sectionTitle
                )
                Spacer(modifier = Modifier.width(literals.itemSpacing))
                // Same edit link style as the profile header; this click receives
                // isAddressSheetOpen, which controls the address sheet.
                Text(
                    text = editLinkText(state.aemContent?.editButton.orEmpty()),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable(onClick = EditAddressClick(isAddressSheetOpen, businessAddressProfileDetailsEvent)),
                    style = TMOTheme.typography.body
                )
            }

            // Main address
            Spacer(modifier = Modifier.height(literals.labelSpacing))
            Text(
                text = state.aemContent?.streetAddress.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = TMOTheme.typography.body
            )
            Spacer(modifier = Modifier.height(literals.itemSpacing))
            // Shows the saved main address, not the address currently entered in the form, so
            // edits appear here only after they have been written back to the saved data.
            Text(
                text = formatAddress(state.profileAddressData.mainAddress),
                modifier = Modifier.fillMaxWidth(),
                style = TMOTheme.typography.body
            )
            Spacer(modifier = Modifier.height(literals.itemSpacing))
            // When the entered address matches the main address, the label is only shown once it
            // is verified; a differing address shows it only if the saved address is verified.
            CheckedText(
                text = if (isSameAddress(state.profileAddressData.mainAddress, businessAddressState.mainAddress)) {
                    // Example: the entered address equals the saved main address but the form has
                    // not verified it yet, so the text is empty even if the saved data is marked
                    // verified.
                    if (!businessAddressState.addressVerified) "" else state.aemContent?.addressVerified.orEmpty()
                } else {
                    // With a differing entered address, only the saved address's flag counts,
                    // whatever the form reports.
                    if (!state.profileAddressData.addressVerified) "" else state.aemContent?.addressVerified.orEmpty()
                }
            )
            // Exactly one of the E911 address and the use-911 note is visible at a time.
            AnimatedVisibility(visible = !businessAddressState.e911SameAsMain) {
                // The builder's result is called with this AnimatedVisibilityScope as its
                // receiver, so it composes inside the animated block.
                E911AddressColumn(literals, state, businessAddressState)(this)
            }
            AnimatedVisibility(visible = businessAddressState.e911SameAsMain) {
                // Same pattern as the E911 block; both read e911SameAsMain from the live form
                // state, so switching it animates one block out and the other in.
                Use911Column(literals, state)(this)
            }
            Spacer(modifier = Modifier.height(32.dp))

            // Privacy notice and link
            Text(text = state.aemContent?.privacy.orEmpty(), style = TMOTheme.typography.caption)
            // The click handler is built from the event callback, the current state and the
            // context.
            TMOLinkWithOnClick(
                text = state.aemContent?.privacyLink.orEmpty(),
                onClick = PrivacyNoticeClick(businessAddressProfileDetailsEvent, state, context),
                colorScheme = TMOLinkColorScheme.BRANDED,
                size = TMOLinkSize.MEDIUM
            )
            // Trailing space at the end of the details column, which ends where the bottom column
            // starts.
            Spacer(modifier = Modifier.height(literals.bottomSpacing))
        }

        // Bottom column with the continue button
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(TMOTheme.colorScheme.background.primary)
                .constrainAs(bottomRef) {
                    centerHorizontallyTo(parent)
                    // Pinned to the parent's bottom and given an opaque background, so the button
                    // area stays fixed while the details column sits above it. Example for the
                    // enable rule: addressVerified true, e911Address different from mainAddress
                    // and e911AddressVerified null gives a disabled button.
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The E911 address must be verified too when it differs from the main address; a null
            // E911 flag counts as unverified.
            TMOPrimaryButton(
                text = state.aemContent?.button.orEmpty(),
                onClick = OnNavigateNextClick(businessAddressProfileDetailsEvent, navigateNext, onError),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.dimensions.horizontalPadding,
                        vertical = TMOTheme.dimensions.verticalSpacing
                    ),
                enabled = state.profileAddressData.addressVerified && (
                    isSameAddress(state.profileAddressData.mainAddress, state.profileAddressData.e911Address) ||
                        state.profileAddressData.e911AddressVerified == true
                    )
            )
        }
    }
}

/**
 * The underlined edit link text of a section header.
 */
@Composable
private fun editLinkText(text: String) = buildAnnotatedString {
    // The link colour and underline apply only to text appended inside this block, and the colour
    // is read from the theme at composition.
    withStyle(SpanStyle(color = TMOTheme.colorScheme.text.link, textDecoration = TextDecoration.Underline)) {
        append(text)
    }
}
