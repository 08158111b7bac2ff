/*
 * Renders an individual prospect's review screen inside a ConstraintLayout: an information column
 * with profile and address sections, contact lines, an E911 section and a privacy link, sitting
 * above a column that holds one primary button. Two remembered flags decide whether the profile or
 * address editing sheet is composed. Each edit link gets a click handler built from its flag and
 * the screen event callback, and each sheet gets a dismissal handler built from the same flag and
 * an update callback. All text comes from state.aemContent and falls back to an empty string when
 * it or a field is null. The verified label and whether the button is enabled are worked out again
 * from AddressProfileDetailsState and AddressState on each recomposition.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.domain.utils.extensions.formatAddress
import com.valsaro.prospectexperience.domain.utils.extensions.isSameAddress
import com.valsaro.prospectexperience.domain.utils.extensions.toFullName
import com.valsaro.prospectexperience.presentation.components.CheckedText
import com.valsaro.prospectexperience.presentation.components.profileAddressDetails.contactLineContent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.ProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.IndividualAddressDetailsSheet
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.IndividualProfileDetailsSheet
import com.valsaro.prospectexperience.presentation.utils.formatPhoneNumber

/**
 * Apart from the two sheet flags, the composable keeps no data of its own. Everything shown is
 * read from state, userProfileState and addressState, and every user action leaves through one of
 * the lambda parameters, so the screen changes only when the caller passes new state.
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
    navigateNext: (NpProfileModel) -> Unit,
    updateNPAddressData: (NetworkPassAddressData) -> Unit,
    updateNPProfile: (NetworkPassProfileData) -> Unit,
    onError: (BFFException) -> Unit,
    onNavigationWebView: (String) -> Unit
) {
    // The flag survives recomposition and starts false, so the profile sheet is absent on first
    // display. The MutableState object itself, not its value, is handed to the handler builders
    // below, so the if-check and those handlers share this one flag.
    val isProfileSheetOpen = remember { mutableStateOf(false) }
    // This flag is separate from the profile flag, and each sheet has its own if-block, so nothing
    // in this function stops both sheets from being composed in the same pass when both flags are
    // true.
    val isAddressSheetOpen = remember { mutableStateOf(false) }
    // Spacing values such as itemSpacing, sectionSpacing, horizontalPadding, labelSpacing and
    // bottomSpacing are read from a composition local, so they follow whatever the enclosing
    // provider supplies.
    val literals = LocalTWValues.current.literals

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        // infoColumn is constrained to the space above the button, and the button is pinned to the
        // parent bottom. The button column is declared later, but ConstraintLayout resolves
        // references regardless of declaration order.
        val (infoColumn, button) = createRefs()

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.horizontalPadding)
                .constrainAs(infoColumn) {
                    // Linking the top to parent.top and the bottom to button.top places the column
                    // between the two anchors, centred when it is shorter than that space, so the
                    // information never sits under the button because of layout order alone.
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(button.top)
                }

        ) {

            // Header
            Text(
                text = state.aemContent?.title.orEmpty(),
                modifier = Modifier
                    .fillMaxWidth(),
                style = TMOTheme.typeScheme.title,
            )

            // Profile Details
            Spacer(modifier = Modifier.height(literals.itemSpacing))
            // The profile header overlays two Texts in a Box: a title limited to 70% of the width
            // and an edit link aligned to the top end. The background is applied after the
            // padding, so the padded margins keep the parent's colour.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = literals.horizontalPadding,
                        end = literals.sectionSpacing
                    )
                    .background(TMOTheme.colorScheme.background.primary)
                    .clickable(role = Role.Button) {}
            ) {
                // Box stacks its children, so the 0.7f width plus end padding stops a long title
                // from running beneath the edit link at TopEnd.
                Text(
                    text = state.aemContent?.profileDetails.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .padding(end = literals.itemSpacing),
                    style = TMOTheme.typeScheme.sectionTitle,
                )
                // Only this Text, not the whole Box, carries the handler for editing the profile.
                // That handler is built from isProfileSheetOpen and addressProfileDetailsEvent.
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable(onClick = ProfileDetailsEditClick(isProfileSheetOpen, addressProfileDetailsEvent)),
                    text = buildAnnotatedString {
                        // The underline and link colour are applied through a span, so the Text
                        // looks like a link while staying a plain clickable Text.
                        withStyle(
                            SpanStyle(
                                color = TMOTheme.colorScheme.text.link,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            // Both sections reuse the same editButton label from aemContent.
                            append(state.aemContent?.editButton.orEmpty())
                        }
                    },
                    style = TMOTheme.typeScheme.label
                )
            }

            // Update profile
            if (isProfileSheetOpen.value) {
                // Rendered only while its flag is set; a dismissal without data only closes it.
                IndividualProfileDetailsSheet(
                    modifier = Modifier
                        .padding(
                            bottom = TMOTheme.spacingScheme.verticalSpacing
                        ),
                    addressProfileDetailsState = state,
                    userProfileState = userProfileState,
                    onEvent = profileEvent,
                    onDismissRequest = ProfileDetailsProfileSaved(isProfileSheetOpen, updateNPProfile),
                    onNavigationWebView = onNavigationWebView
                )
            }

            // Address Details
            if (isAddressSheetOpen.value) {
                // Works like the profile sheet: submitting hides the sheet and forwards a
                // non-null address.
                IndividualAddressDetailsSheet(
                    modifier = Modifier
                        .padding(
                            bottom = TMOTheme.spacingScheme.verticalSpacing
                        ),
                    addressProfileDetailsState = state,
                    addressState = addressState,
                    onEvent = addressFormEvent,
                    onDismissRequest = ProfileDetailsAddressSaved(isAddressSheetOpen, updateNPAddressData),
                    onNavigationWebView = onNavigationWebView,
                    isBusiness = false,
                    isScreen = false
                )
            }

            // Data
            contactLineContent(
                modifier = Modifier.padding(
                    start = literals.horizontalPadding,
                    top = literals.itemSpacing
                ),
                lineText = state.profileAddressData.networkPassProfileData?.toFullName().orEmpty(),
                imageId = R.drawable.ic_user
            )
            // Like the name line above, each contact line passes an empty string when a field is
            // missing rather than skipping the call, so the line is still requested with its icon.
            contactLineContent(
                modifier = Modifier.padding(
                    start = literals.horizontalPadding,
                    top = literals.itemSpacing
                ),
                lineText = state.profileAddressData?.networkPassProfileData?.phoneNumber?.formatPhoneNumber().orEmpty(),
                imageId = R.drawable.ic_phone
            )
            contactLineContent(
                modifier = Modifier.padding(
                    start = literals.horizontalPadding,
                    top = literals.itemSpacing
                ),
                lineText = state.profileAddressData?.networkPassProfileData?.email.orEmpty(),
                imageId = R.drawable.ic_mail
            )
            // The three business lines appear only when businessDetails is non-null; nothing else
            // in this screen decides whether they show.
            state.profileAddressData?.networkPassProfileData?.businessDetails?.let {
                contactLineContent(
                    modifier = Modifier.padding(
                        start = literals.horizontalPadding,
                        top = literals.itemSpacing
                    ),
                    lineText = it.businessName.orEmpty(),
                    imageId = R.drawable.ic_briefcase
                )
                // A null businessSize gives an empty line text, the same as the other optional
                // fields.
                contactLineContent(
                    modifier = Modifier.padding(
                        start = literals.horizontalPadding,
                        top = literals.itemSpacing
                    ),
                    lineText = it.businessSize.orEmpty(),
                    imageId = R.drawable.ic_famale
                )
                // The line joins two parts with a space. For example, myBusinessIs "My business
                // is" and businessType "RETAIL" give "My business is retail". A null type still
                // leaves the prefix followed by a trailing space.
                contactLineContent(
                    modifier = Modifier.padding(
                        start = literals.horizontalPadding,
                        top = literals.itemSpacing
                    ),
                    lineText = "${state.aemContent?.myBusinessIs.orEmpty()} ${
                        it.businessType?.lowercase().orEmpty()
                    }",
                    imageId = R.drawable.ic_shop
                )
            }

            // The spacer and the divider below mark the end of the profile section before the
            // address section starts.
            Spacer(modifier = Modifier.height(literals.sectionSpacing))

            TMODivider(modifier = Modifier.fillMaxWidth())

            // Address
            Spacer(modifier = Modifier.height(literals.sectionSpacing))
            // The address header repeats the profile header's layout: a 70%-width title with an
            // edit link at the top end. It sets no background of its own.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = literals.horizontalPadding,
                        end = literals.sectionSpacing
                    )
                    .clickable(role = Role.Button) {}
            ) {
                Text(
                    text = state.aemContent?.address.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth(0.7f),
                    style = TMOTheme.typeScheme.sectionTitle,
                )
                Spacer(modifier = Modifier.width(literals.itemSpacing))
                // This link opens the address sheet through EditAddressClickAction, which is built
                // from isAddressSheetOpen and the same screen event callback as the profile link.
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable(onClick = EditAddressClickAction(isAddressSheetOpen, addressProfileDetailsEvent)),
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = TMOTheme.colorScheme.text.link,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(state.aemContent?.editButton.orEmpty())
                        }
                    },
                    style = TMOTheme.typeScheme.label
                )
            }

            // Data
            Spacer(modifier = Modifier.height(literals.labelSpacing))
            // The streetAddress caption is a fixed label from aemContent; the address value itself
            // follows below.
            Text(
                text = state.aemContent?.streetAddress.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = TMOTheme.typeScheme.label
            )
            Spacer(modifier = Modifier.height(literals.itemSpacing))
            // The address shown here comes from profileAddressData.mainAddress, not from
            // AddressState, so form edits appear here only after the caller updates state.
            Text(
                text = formatAddress(state.profileAddressData.mainAddress),
                modifier = Modifier.fillMaxWidth(),
                style = TMOTheme.typeScheme.body
            )

            Spacer(modifier = Modifier.height(literals.itemSpacing))

            // This chooses which verification flag decides the label. If the stored main address
            // matches the form's main address, AddressState.addressVerified is used; otherwise
            // profileAddressData.addressVerified is. For example, with matching addresses, a form
            // flag of false and a stored flag of true, the text is empty. An unverified result
            // always passes an empty string.
            CheckedText(
                text = if(isSameAddress(state.profileAddressData.mainAddress, addressState.mainAddress)){
                    if (addressState.addressVerified.not()) "" else state.aemContent?.addressVerified.orEmpty()
                }else{
                    if (state.profileAddressData.addressVerified.not()) "" else state.aemContent?.addressVerified.orEmpty()
                }
            )

            // The two AnimatedVisibility blocks use opposite values of e911SameAsMain, so once
            // transitions finish only one of them is visible. Each content builder returns a
            // lambda that is called with the AnimatedVisibilityScope receiver.
            AnimatedVisibility(
                visible = addressState.e911SameAsMain.not(),
                content = {
                    AddressDetailsSheetContent(literals, state, addressState)(this)
                }
            )

            // This block is shown when the E911 address is marked the same as the main one. It
            // receives only literals and state, not addressState.
            AnimatedVisibility(
                visible = addressState.e911SameAsMain,
                content = {
                    SameAs911Content(literals, state)(this)
                }
            )

            // This gap is a fixed 32.dp, unlike the other gaps, which come from literals.
            Spacer(modifier = Modifier.height(32.dp))
            // The privacy caption and the link below both take their text from aemContent, so
            // either can be empty.
            Text(
                text = state.aemContent?.privacy.orEmpty(),
                style = TMOTheme.typeScheme.caption
            )
            // Reports the privacy notice click before leaving for the web view; with no
            // configured URL an empty string is passed on.
            TMOLinkWithOnClick(
                text = state.aemContent?.privacyLink.orEmpty(),
                size = TMOLinkSize.MEDIUM,
                colorScheme = TMOLinkColorScheme.BRANDED,
                onClick = ProfileDetailsPrivacyClick(addressProfileDetailsEvent, onNavigationWebView, state)
            )

            // bottomSpacing ends the information column before the space taken by the button.
            Spacer(modifier = Modifier.height(literals.bottomSpacing))
        }

        // Button
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .background(color = TMOTheme.colorScheme.background.primary, shape = RectangleShape)
                .constrainAs(button) {
                    // The button column is pinned to the parent bottom over the primary
                    // background. Example of the enabled rule: with addressVerified true, an E911
                    // address that differs from the main one, and e911AddressVerified null, the
                    // button is disabled. If the two addresses match, it is enabled whatever the
                    // E911 flag says.
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                }

        ) {
            // Enabled only when the main address is verified and the E911 address either matches it
            // or is verified itself; a null E911 flag counts as unverified.
            TMOPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacingScheme.horizontalPadding,
                        vertical = TMOTheme.spacingScheme.verticalSpacing
                    ),
                text = state.aemContent?.button.orEmpty(),
                onClick = NavigateNextAction(addressProfileDetailsEvent, navigateNext, onError),
                enabled = (state.profileAddressData.addressVerified && (
                    if (isSameAddress(
                            state.profileAddressData.mainAddress,
                            state.profileAddressData.e911Address
                        )
                    ) true
                    else state.profileAddressData.e911AddressVerified == true
                ))
            )
        }

    }
}
