/*
 * Renders a bottom-sheet form for profile details: a scrollable content column of title, profile
 * fields and privacy notice, above a footer with a primary button pinned to the bottom. Text comes
 * from addressProfileDetailsState.aemContent, and every label falls back to an empty string when
 * that content is null. The form fields and the button's enabled flag come from userProfileState.
 * User actions go out as ProfileEvent values through onEvent, and the privacy link also calls
 * onNavigationWebView.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.components.profile.profileComponent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.ProfileEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Keeps no form state of its own, so the caller must recompose it with fresh states after handling
 * each event.
 */
@Composable
internal fun ProfileMainFormComponent(
    modifier: Modifier = Modifier,
    addressProfileDetailsState: AddressProfileDetailsState,
    userProfileState: UserProfileState,
    onEvent: (ProfileEvent) -> Unit,
    onDismissRequest: (NetworkPassProfileData) -> Unit,
    onNavigationWebView: (privacyUrl: String) -> Unit
) {
    // Spacing values for the gaps between sections are read from the composition local here rather
    // than hard-coded.
    val literals = LocalTWValues.current.literals
    val updateBottomSheetValue = remember {
        mutableStateOf(true)
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.surface.primary)
    ) {
        // contentRef and buttonLayout link the two columns, so the content's bottom edge can
        // follow the footer's top edge.
        val (contentRef, buttonLayout) = createRefs()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = TMOTheme.spacingScheme.horizontalPadding
                )
                .constrainAs(contentRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonLayout.top)
                    // fillToConstraints bounds the column to the space between the top of the
                    // parent and the top of the footer. This lets verticalScroll scroll long
                    // content behind a fixed button instead of pushing the button off screen.
                    height = Dimension.fillToConstraints
                }
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = addressProfileDetailsState.aemContent?.profileDetails ?: "",
                style = TMOTheme.typeScheme.title
            )
            Spacer(modifier = Modifier.height(literals.titleSpacing))

            // Draws the profile input fields from userProfileState, and every edit inside them is
            // reported through the same onEvent callback.
            profileComponent(
                state = userProfileState,
                onEvent = onEvent
            )

            updateBottomSheetValue.value = false

            Spacer(modifier = Modifier.height(literals.sectionSpacing))

            Text(
                text = addressProfileDetailsState.aemContent?.privacy ?: "",
                style = TMOTheme.typeScheme.body,
            )
            // On click, the privacy event is sent before navigation starts. If privacyURL is
            // missing, an empty string is still encoded and passed on.
            TMOLinkWithOnClick(
                text = addressProfileDetailsState.aemContent?.privacyLink ?: "",
                onClick = {
                    onEvent(ProfileEvent.OnPrivacyNoticeBtnClicked())
                    onNavigationWebView(
                        URLEncoder.encode(
                            addressProfileDetailsState.aemContent?.privacyURL ?: "",
                            StandardCharsets.UTF_8.toString()
                        )
                    )
                },
                enabled = true,
                colorScheme = TMOLinkColorScheme.BRANDED,
                size = TMOLinkSize.MEDIUM
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Footer
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(TMOTheme.colorScheme.surface.primary)
                .constrainAs(buttonLayout) {
                    centerHorizontallyTo(parent)
                    // Only the bottom and horizontal centre are constrained, so the footer's
                    // height is set by the button and its padding.
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The button is disabled whenever userProfileState.btnEnabled is false. When enabled,
            // a click passes onDismissRequest inside OnNavigateNext, so whoever handles the event
            // decides when to call it and with which NetworkPassProfileData.
            TMOPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacingScheme.horizontalPadding,
                        vertical = TMOTheme.spacingScheme.verticalPadding
                    ),
                text = addressProfileDetailsState.aemContent?.buttonProfileBottomSheet ?: "",
                onClick = {
                    onEvent(ProfileEvent.OnNavigateNext(onDismissRequest))
                },
                enabled = userProfileState.btnEnabled
            )
        }

    }
}
