/*
 * Builds the business street-address step of a signup flow in Jetpack Compose. The route
 * composable gets an AddressFormViewModel from Hilt, collects its AddressState, stores the
 * incoming profile data and logs a screen impression, then wraps the form in RootScreenWrapper
 * with the state's loading flag. The form composable holds no state of its own. It draws text from
 * state.aemContent, a main address form, a checkbox that shows or hides a second E911 address
 * form, a privacy link and a bottom button. Each user action becomes an AddressFormEvent sent
 * through onEvent, and the navigation and error callbacks reach the view model only inside
 * OnNavigateNext.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.business

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.core.designsystem.view.selectable.checkbox.TMOCheckbox
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormComponent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual.AddressFormViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun BusinessAddressFormRoute(
    networkPassProfileData: NetworkPassProfileData,
    modifier: Modifier = Modifier,
    model: AddressFormViewModel = hiltViewModel(),
    onNavigationToBusinessDetails: (NetworkPassAddressData) -> Unit,
    onError: (BFFException) -> Unit,
    onNavigationWebView: (String) -> Unit
) {
    // collectAsStateWithLifecycle recomposes the screen on each new AddressState, and stops
    // collecting while the lifecycle is below STARTED.
    val uiState by model.state.collectAsStateWithLifecycle()

    // The Unit key never changes, so this runs once each time the route enters composition. The
    // profile data is saved before the impression is tracked.
    LaunchedEffect(Unit) {
        model.saveProfileData(networkPassProfileData)
        model.trackScreenImpression("BusinessStreetAddressScreen")
    }

    RootScreenWrapper(
        modifier = modifier,
        topBarState = GiffenTopBarState(
            currentRoute = "NETWORK_PASS/BUSINESS_ADDRESS_INFO"
        ),
        loading = uiState.onLoading
    ) {
        // isScreen is passed as true here. Inside the form, its only use is as the first argument
        // of OnPrivacyNoticeBtnClicked.
        networkPassBusinessAddressForm(
            modifier = Modifier.fillMaxHeight(),
            onEvent = { model.onEvent(it) },
            state = uiState,
            onNavigationToBusinessDetails = onNavigationToBusinessDetails,
            onError = onError,
            onNavigationWebView = onNavigationWebView,
            isScreen = true
        )
    }
}

@Composable
fun networkPassBusinessAddressForm(
    modifier: Modifier = Modifier,
    onEvent: (AddressFormEvent) -> Unit,
    state: AddressState,
    onNavigationToBusinessDetails: (NetworkPassAddressData) -> Unit,
    onError: (BFFException) -> Unit,
    onNavigationWebView: (String) -> Unit,
    isScreen: Boolean
) {
    val literals = LocalTWValues.current.literals
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.surface.primary)
    ) {
        // The two refs pin the button column to the parent bottom and place the content column
        // between the parent top and the top of the button column.
        val (contentLayout, buttonLayout) = createRefs()
        // Form content fills the space above the button area
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.horizontalPadding)
                .constrainAs(contentLayout) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    // Both top and bottom are linked and no height constraint is set. The column
                    // therefore keeps its own measured height and is positioned within that gap
                    // rather than stretched to fill it.
                    bottom.linkTo(buttonLayout.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null aemContent or a null title becomes an empty string. The Text is still
            // composed, so the spacers below keep their positions.
            val title = state.aemContent?.title ?: ""
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = TMOTheme.typeScheme.title
            )
            Spacer(Modifier.height(literals.titleSpacing))
            // This form and the E911 form below receive the same state and onEvent. Only the
            // isE911Form argument tells them apart.
            AddressFormComponent(
                state = state,
                onEvent = onEvent
            )
            Spacer(Modifier.height(literals.sectionSpacing))
            val checkBox = state.aemContent?.checkBox ?: ""
            // The checked value comes only from state.e911SameAsMain. A tap only sends
            // OnCheckBoxChecked, so the box changes only when the view model emits a new state.
            TMOCheckbox(
                label = checkBox,
                checked = state.e911SameAsMain,
                onCheckedChange = {
                    onEvent(
                        AddressFormEvent.OnCheckBoxChecked(
                            checked = it
                        )
                    )
                }
            )
            // The E911 block is shown only while e911SameAsMain is false. AnimatedVisibility
            // animates its enter and exit, and its content leaves composition once hidden.
            AnimatedVisibility(visible = !state.e911SameAsMain) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(literals.sectionSpacing))
                    Text(
                        text = state.aemContent?.e911Address ?: "",
                        style = TMOTheme.typeScheme.subtitle,
                    )
                    Spacer(Modifier.height(literals.sectionSpacing))
                    AddressFormComponent(
                        state = state,
                        onEvent = onEvent,
                        isE911Form = true
                    )
                }
            }
            Spacer(Modifier.height(literals.sectionSpacing))
            Text(
                text = state.aemContent?.description ?: "",
                style = TMOTheme.typeScheme.body,
            )
            Spacer(Modifier.height(32.dp))
            Text(
                text = state.aemContent?.privacy ?: "",
                style = TMOTheme.typeScheme.body,
            )
            TMOLinkWithOnClick(
                text = state.aemContent?.privacyLink ?: "",
                onClick = {
                    onEvent(AddressFormEvent.OnPrivacyNoticeBtnClicked(isScreen, true))
                    val privacyURL = state.aemContent?.privacyURL ?: ""
                    val encodedUrl =
                        URLEncoder.encode(privacyURL, StandardCharsets.UTF_8.toString())
                    onNavigationWebView(encodedUrl)
                },
                size = TMOLinkSize.MEDIUM,
                enabled = true,
                colorScheme = TMOLinkColorScheme.BRANDED,
            )
            Spacer(Modifier.height(16.dp))
        }
        // This column paints the same surface colour as the parent behind the button, with a
        // rectangular shape. It is centred horizontally and fixed to the parent bottom.
        Column(
            modifier = Modifier
                .background(TMOTheme.colorScheme.surface.primary, RectangleShape)
                .constrainAs(buttonLayout) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button is enabled only when state.btnEnabled is true. A click sends
            // OnNavigateNext with both callbacks, and onError is passed as onNavigateBack with
            // hasBackNavigation set to true. Nothing navigates here directly, so moving on to
            // business details depends on the view model calling onNavigateToNext.
            TMOPrimaryButton(
                text = state.aemContent?.button ?: "",
                onClick = {
                    onEvent(
                        AddressFormEvent.OnNavigateNext(
                            onNavigateToNext = onNavigationToBusinessDetails,
                            onNavigateBack = onError,
                            hasBackNavigation = true
                        )
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacingScheme.horizontalPadding,
                        vertical = TMOTheme.spacingScheme.verticalPadding
                    ),
                enabled = state.btnEnabled
            )
        }
    }
}
