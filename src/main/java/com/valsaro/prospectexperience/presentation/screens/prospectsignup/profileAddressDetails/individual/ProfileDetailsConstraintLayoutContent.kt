package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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

import com.meldalio.tworld.reusables.appearance.values.Literal
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.domain.utils.extensions.formatAddress
import com.valsaro.prospectexperience.domain.utils.extensions.isSameAddress
import com.valsaro.prospectexperience.domain.utils.extensions.toFullName
import com.valsaro.prospectexperience.presentation.components.CheckedText
import com.valsaro.prospectexperience.presentation.components.profileAddressDetails.contactLineContent
import com.valsaro.prospectexperience.presentation.model.MessageUi
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.IndividualAddressDetailsSheet
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.IndividualProfileDetailsSheet
import com.valsaro.prospectexperience.presentation.utils.formatPhoneNumber

/**
 * Profile and address summary with inline edit sheets and a bottom-pinned confirm button; edits
 * leave through the update callbacks and events, not through this composable's own state.
 */
@Composable
private fun ProfileDetails(
    updateNPAddressData: (NetworkPassAddressData) -> Unit,
    updateNPProfile: (NetworkPassProfileData) -> Unit,
    state: AddressProfileDetailsState,
    profileEvent: (UserProfileEvent) -> Unit,
    userProfileState: UserProfileState,
    literals: Literal,
    onNavigationWebView: (String) -> Unit,
    addressFormEvent: (AddressEvent) -> Unit,
    addressState: AddressState,
    addressProfileDetailsEvent: (AddressProfileDetailsEvent) -> Unit,
    navigateNext: (String) -> Unit,
    onError: (MessageUi) -> Unit
) {
    // Plain remember, not rememberSaveable, so both sheets start closed again after a
    // configuration change. The two flags are independent, so both sheets can be open together.
    val isProfileSheetOpen = remember { mutableStateOf(false) }
    val isAddressSheetOpen = remember { mutableStateOf(false) }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val (infoColumn, button) = createRefs()

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.screenHorizontal)
                .constrainAs(infoColumn) {
                    // Tying the bottom to the button's top keeps the info column in the space
                    // above the pinned button.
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
                // Seventy percent of the width leaves room for the edit link drawn at the top end
                // of the same Box.
                Text(
                    text = state.aemContent?.profileDetails.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .padding(end = literals.itemSpacing),
                    style = TMOTheme.typeScheme.sectionTitle,
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable {
                            // The flag is flipped before the event is built, so the event carries
                            // the value from before the click: opening the sheet sends false and
                            // closing it sends true.
                            isProfileSheetOpen.value = isProfileSheetOpen.value.not()
                            addressProfileDetailsEvent.invoke(AddressProfileDetailsEvent.OnEditProfileStatusChanged(!isProfileSheetOpen.value))
                        },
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

            // Update profile
            if (isProfileSheetOpen.value) {
                // Rendered only while its flag is set; on a submitted profile the flag is cleared
                // first and the result is unwrapped with !!, so a null result throws after the
                // sheet has already been hidden.
                IndividualProfileDetailsSheet(
                    modifier = Modifier
                        .padding(
                            bottom = TMOTheme.spacingScheme.sheetBottom
                        ),
                    state = state,
                    userProfileState = userProfileState,
                    event = profileEvent,
                    updateNPProfile = {
                        isProfileSheetOpen.value = false
                        updateNPProfile.invoke(it!!)
                    },
                    onNavigationWebView = onNavigationWebView
                )
            }

            // Address Details
            if (isAddressSheetOpen.value) {
                // Works like the profile sheet: submitting hides the sheet and forwards the
                // non-null address, and a null result throws.
                IndividualAddressDetailsSheet(
                    modifier = Modifier
                        .padding(
                            bottom = TMOTheme.spacingScheme.sheetBottom
                        ),
                    state = state,
                    addressState = addressState,
                    event = addressFormEvent,
                    updateNPAddressData = {
                        isAddressSheetOpen.value = false
                        updateNPAddressData.invoke(it!!)
                    },
                    onNavigationWebView = onNavigationWebView,
                    false,
                    false
                )
            }

            // Data
            contactLineContent(
                modifier = Modifier.padding(
                    start = literals.horizontalPadding,
                    top = literals.itemSpacing
                ),
                text = state.profileAddressData.networkPassProfileData?.toFullName().orEmpty(),
                iconRes = R.drawable.ic_user
            )
            // A missing phone number shows an empty row; the row is never left out.
            contactLineContent(
                modifier = Modifier.padding(
                    start = literals.horizontalPadding,
                    top = literals.itemSpacing
                ),
                text = state.profileAddressData?.networkPassProfileData?.phoneNumber?.formatPhoneNumber().orEmpty(),
                iconRes = R.drawable.ic_phone
            )
            contactLineContent(
                modifier = Modifier.padding(
                    start = literals.horizontalPadding,
                    top = literals.itemSpacing
                ),
                text = state.profileAddressData?.networkPassProfileData?.email.orEmpty(),
                iconRes = R.drawable.ic_mail
            )
            // The business rows appear only when business details exist; each missing field inside
            // them shows as empty text.
            state.profileAddressData?.networkPassProfileData?.businessDetails?.let {
                contactLineContent(
                    modifier = Modifier.padding(
                        start = literals.horizontalPadding,
                        top = literals.itemSpacing
                    ),
                    text = it.businessName.orEmpty(),
                    iconRes = R.drawable.ic_briefcase
                )
                contactLineContent(
                    modifier = Modifier.padding(
                        start = literals.horizontalPadding,
                        top = literals.itemSpacing
                    ),
                    text = it.businessSize.orEmpty(),
                    iconRes = R.drawable.ic_famale
                )
                // Prefix and type are joined by one space with the type lowercased: a prefix P and
                // type "RETAIL" give "P retail", and if both are missing the row is a single
                // space.
                contactLineContent(
                    modifier = Modifier.padding(
                        start = literals.horizontalPadding,
                        top = literals.itemSpacing
                    ),
                    text = "${state.aemContent?.myBusinessIs.orEmpty()} ${
                        it.businessType?.lowercase().orEmpty()
                    }",
                    iconRes = R.drawable.ic_shop
                )
            }

            Spacer(modifier = Modifier.height(literals.sectionSpacing))

            TMODivider(modifier = Modifier.fillMaxWidth())

            // Address
            Spacer(modifier = Modifier.height(literals.sectionSpacing))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = literals.horizontalPadding,
                        end = literals.sectionSpacing
                    )
                    .clickable(role = Role.Button) {}
            ) {
                // Capped at seventy percent like the profile title, so the TopEnd edit link does
                // not overlap it.
                Text(
                    text = state.aemContent?.address.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth(0.7f),
                    style = TMOTheme.typeScheme.sectionTitle,
                )
                Spacer(modifier = Modifier.width(literals.itemSpacing))
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable {
                            // Same order as the profile toggle: the event gets the pre-click
                            // value, false when the sheet opens and true when it closes.
                            isAddressSheetOpen.value = isAddressSheetOpen.value.not()
                            addressProfileDetailsEvent.invoke(AddressProfileDetailsEvent.OnEditAddressStatusChanged(!isAddressSheetOpen.value))
                        },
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
            Text(
                text = state.aemContent?.streetAddress.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = TMOTheme.typeScheme.label
            )
            Spacer(modifier = Modifier.height(literals.itemSpacing))
            // Shows the stored main address from state rather than the one being edited in the
            // address form.
            Text(
                text = formatAddress(state.profileAddressData.mainAddress),
                modifier = Modifier.fillMaxWidth(),
                style = TMOTheme.typeScheme.body
            )

            Spacer(modifier = Modifier.height(literals.itemSpacing))

            CheckedText(
                text = if(isSameAddress(state.profileAddressData.mainAddress, addressState.mainAddress)){
                    if (addressState.addressVerified.not()) "" else state.aemContent?.addressVerified.orEmpty()
                }else{
                    state.aemContent?.addressVerified.orEmpty()
                }
            )

            // This block and the next use opposite values of e911SameAsMain, so exactly one of
            // them is visible at a time.
            AnimatedVisibility(
                visible = addressState.e911SameAsMain.not(),
                content = {
                    VisibilityContent(
                        literals = literals,
                        state = state,
                        addressState = addressState
                    )
                }
            )

            AnimatedVisibility(
                visible = addressState.e911SameAsMain,
                content = {
                    NotAddressVisibilityContent(literals, state)
                }
            )

            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = state.aemContent?.privacy.orEmpty(),
                style = TMOTheme.typeScheme.caption
            )
            // Reports the profile as being edited before leaving for the web view; with no
            // configured URL an empty string is passed on.
            TMOLinkWithOnClick(
                text = state.aemContent?.privacyLink.orEmpty(),
                isExternal = true,
                size = TMOLinkSize.MEDIUM,
                colorScheme = TMOLinkColorScheme.BRANDED,
                onClick = {
                    addressProfileDetailsEvent.invoke(
                        AddressProfileDetailsEvent.OnEditProfileStatusChanged(
                            isEditing = true
                        )
                    )
                    onNavigationWebView.invoke(state.aemContent?.privacyLinkUrl.orEmpty())
                }
            )

            Spacer(modifier = Modifier.height(literals.bottomSpacing))
        }

        // Button
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .background(color = TMOTheme.colorScheme.background.primary, shape = RectangleShape)
                .constrainAs(button) {
                    // Pinned to the parent's bottom so the button stays at the foot of the screen
                    // whatever the column holds.
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                }

        ) {
            // Tinted only when the main address is verified and the E911 address either matches it
            // or is verified itself; a null E911 flag counts as unverified.
            TMOPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacingScheme.screenHorizontal,
                        vertical = TMOTheme.spacingScheme.buttonVertical
                    ),
                text = state.aemContent?.button.orEmpty(),
                onClick = {
                    addressProfileDetailsEvent.invoke(
                        AddressProfileDetailsEvent.OnConfirmAndActivateServiceClickEvent(
                            navigateNext,
                            onError
                        )
                    )
                },
                shouldUseTint = (state.profileAddressData.addressVerified && (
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
