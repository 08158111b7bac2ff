/*
 * Shows a screen that asks whether the user's phone is carrier-locked. A Hilt-provided view model
 * supplies the state, and the route composable turns each tap into an analytics call before
 * handing off to navigation or a link opener. PhoneLockStatusRoute collects the view model's state
 * and builds one onEvent handler, then passes both into the stateless PhoneLockStatusScreen. That
 * screen reads every text from the optional content in the state and sends button and link taps
 * back up as PhoneLockStatusEvent values. The unlocked button navigates directly, while the locked
 * button's navigation runs through the route's handler.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.topRoundedShape
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.meldalio.tworld.twcore.extensions.getFormattedString

/**
 * Holds the wiring between the view model and the screen; the two navigation callbacks come from
 * the caller and are forwarded unchanged into the screen and its events.
 */
@Composable
fun PhoneLockStatusRoute(
    modifier: Modifier = Modifier,
    viewModel: PhoneLockStatusViewModel = hiltViewModel(),
    onPhoneUnLockedClicked: () -> Unit,
    onPhoneLockedClicked: (BFFException) -> Unit
) {

    // Collection follows the lifecycle, so state updates are only gathered while the host is at
    // least started; each new value recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Each branch logs an analytics event through the view model's analyticsManager, and only the
    // locked and link branches do more. Unlocked navigation has already happened in the screen's
    // click handler before this event arrives.
    val onEvent: (PhoneLockStatusEvent) -> Unit =
        { event ->
            when (event) {

                is PhoneLockStatusEvent.OnPhoneUnLockedClicked -> {
                    // Only analytics runs here, because the screen calls onPhoneUnLockedClicked
                    // itself right before sending this event.
                    viewModel.analyticsManager.trackPhoneLockStatus(
                        "Android Phone Unlocked",
                        "My Phone Is Unlocked",
                        null,
                        "1"
                    )
                }

                is PhoneLockStatusEvent.OnPhoneLockedClicked -> {

                    viewModel.analyticsManager.trackPhoneLockStatus(
                        "Android Phone Locked",
                        "My Phone is Locked",
                        null,
                        "1"
                    )

                    // The navigation callback carried inside the event receives a new exception
                    // with the same error type on every locked tap, so the destination always sees
                    // LOCKED_NON_AT_AND_T.
                    event.navigateToPhoneLocked( BFFException(ErrorType.LOCKED_NON_AT_AND_T))
                }

                is PhoneLockStatusEvent.OnLinkClicked -> {
                    // The tapped carrier is recognised by the link's label
                    when{
                        // Each label is compared case-insensitively against a string from
                        // languageService, and the first matching branch wins. The when has no
                        // else, so a label that matches none of the four strings logs nothing.
                        event.label.equals(
                            viewModel.languageService.getFormattedString(R.string.nfc_boost_mobile),
                            ignoreCase = true
                        ) -> {
                            viewModel.analyticsManager.trackPhoneLockStatus(
                                "Android Contact Carrier Boost",
                                "Boost Mobile Customers",
                                null,
                                "1"
                            )
                        }

                        event.label.equals(
                            viewModel.languageService.getFormattedString(R.string.nfc_pearl_us_cellular_customers),
                            ignoreCase = true
                        ) -> {
                            viewModel.analyticsManager.trackPhoneLockStatus(
                                "Android Contact Carrier US Cellular",
                                "US Cellular Customers",
                                null,
                                "1"
                            )
                        }

                        event.label.equals(
                            viewModel.languageService.getFormattedString(R.string.nfc_att_customers),
                            ignoreCase = true
                        ) -> {
                            viewModel.analyticsManager.trackPhoneLockStatus(
                                "Android Contact Carrier ATT&T",
                                "AT&T Customers",
                                null,
                                "1"
                            )
                        }

                        event.label.equals(
                            viewModel.languageService.getFormattedString(R.string.nfc_verizon_customers),
                            ignoreCase = true
                        ) -> {
                            viewModel.analyticsManager.trackPhoneLockStatus(
                                "Android Contact Carrier Verizon",
                                "Verizon Customers",
                                null,
                                "1"
                            )
                        }
                    }

                    // Runs after the when for every link tap, matched or not, using the context
                    // and URL that the screen packed into the event.
                    viewModel.getCommonUseCase.openLink(event.context, event.link)

                }
            }
        }
    // The wrapper is given a fixed route string for its top bar state, and the screen is drawn as
    // its content.
    RootScreenWrapper(
        modifier = modifier,
        topBarState = GiffenTopBarState(
            currentRoute = "NETWORK_PASS/UNLOCK_CHECK"
        )
    ) {
        PhoneLockStatusScreen(
            modifier = modifier,
            state = state,
            onEvent = onEvent,
            onPhoneUnLockedClicked = onPhoneUnLockedClicked,
            onPhoneLockedClicked = onPhoneLockedClicked

        )
    }
}

/**
 * Stateless: it renders from state alone and reports taps through onEvent and the two navigation
 * callbacks, which is why the preview can drive it with sample data.
 */
@Composable
fun PhoneLockStatusScreen(
    modifier: Modifier = Modifier,
    state: PhoneLockStatusState,
    onEvent: (PhoneLockStatusEvent) -> Unit,
    onPhoneUnLockedClicked: () -> Unit,
    onPhoneLockedClicked: (BFFException) -> Unit
) {

    // Read here because the TMOLink click lambda is not composable; the context travels inside
    // OnLinkClicked so the route can open the link.
    val context = LocalContext.current

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)
    ) {

        // Two references split the layout into a scrolling-free content area and a button area at
        // the bottom.
        val (contentLayout, buttonLayout) = createRefs()
        Column(
            modifier =
            Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = TMOTheme.spacingScheme.xLarge)
                .constrainAs(contentLayout) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonLayout.top)
                    height = Dimension.fillToConstraints
                }
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .background(TMOTheme.colorScheme.background.primary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {

                Spacer(Modifier.height(TMOTheme.spacingScheme.medium))

                // Each text falls back to an empty string, so the layout still renders while
                // aemContent is null, for example before content has loaded.
                Text(
                    text = state.aemContent?.title ?: "",
                    style = TMOTheme.typeScheme.headline
                )
                Spacer(Modifier.height(TMOTheme.spacingScheme.xSmall))

                Text(
                    text = state.aemContent?.description ?: "",
                    style = TMOTheme.typeScheme.body
                )
            }

            Spacer(Modifier.height(TMOTheme.spacingScheme.medium))

            // fillMaxSize here takes the remaining height of the content column below the title
            // block.
            Column(
                modifier = Modifier
                    .fillMaxSize(1f)
                    .background(TMOTheme.colorScheme.background.primary)
                    .clip(topRoundedShape)
                    .padding(
                        top = TMOTheme.spacingScheme.xxSmall,
                        bottom = TMOTheme.spacingScheme.xxSmall
                    )
            )
            {

                Spacer(Modifier.height(TMOTheme.spacingScheme.xSmall))

                Text(
                    text = state.aemContent?.contactCarrierTitle ?: "",
                    style = TMOTheme.typeScheme.subtitle
                )

                // Renders nothing when aemContent or its carrierContactLinks list is null;
                // otherwise each item becomes one row holding one link.
                state.aemContent?.carrierContactLinks?.forEach { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(top = TMOTheme.spacingScheme.xSmall),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // A null termsLinkURL becomes an empty URL. The click sends both the URL
                        // given to onClick and the item's termsText, and the route matches that
                        // text to choose the analytics event.
                        TMOLink(
                            label = item.termsText,
                            url = item.termsLinkURL ?: "",
                            onClick = { url ->
                                onEvent(
                                    PhoneLockStatusEvent.OnLinkClicked(
                                        context,url,item.termsText
                                    )
                                )
                            })
                    }
                }

                Spacer(Modifier.height(TMOTheme.spacingScheme.large))

                Text(
                    text = state.aemContent?.otherCarrierTitle ?: "",
                    style = TMOTheme.typeScheme.subtitle
                )
                Spacer(Modifier.height(TMOTheme.spacingScheme.xxSmall))

                Text(
                    text = state.aemContent?.otherCarrierContent ?: "",
                    style = TMOTheme.typeScheme.body
                )
                Spacer(Modifier.height(TMOTheme.spacingScheme.xLarge))
            }
        }
        // Constrained only to the parent's bottom, so its height wraps the two buttons, and the
        // content column above stretches to meet its top.
        Column(
            modifier = Modifier
                .background(TMOTheme.colorScheme.background.primary, RectangleShape)
                .constrainAs(buttonLayout) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Calls the caller's navigation first and then sends the event, which in the route
            // only records analytics.
            TMOPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        horizontal = TMOTheme.spacingScheme.xLarge,
                        vertical = TMOTheme.spacingScheme.xSmall
                    ),
                text = state.aemContent?.ctaPhoneUnlockedText ?: "",
                onClick = {
                    onPhoneUnLockedClicked()
                    onEvent(PhoneLockStatusEvent.OnPhoneUnLockedClicked)
                }
            )

            // Sends only an event that carries onPhoneLockedClicked; the route logs analytics and
            // then calls it with the locked exception.
            TMOSecondaryButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        horizontal = TMOTheme.spacingScheme.xLarge,
                        vertical = TMOTheme.spacingScheme.xSmall
                    ),
                text = state.aemContent?.ctaPhoneLockedText ?: "",
                onClick = {
                    onEvent(
                        PhoneLockStatusEvent.OnPhoneLockedClicked(
                            navigateToPhoneLocked = onPhoneLockedClicked
                        )
                    )
                }

            )
        }
    }
}

/**
 * Preview only: it uses the sample phoneLockStatusContent state, and every callback is a no-op, so
 * taps in the preview have no effect.
 */
@Preview
@Composable
private fun PreviewPhoneLockStatusScreen() {
    TMOThemeMagenta {
        PhoneLockStatusScreen(
            modifier = Modifier,
            state = phoneLockStatusContent,
            onEvent = {},
            onPhoneUnLockedClicked = {},
            onPhoneLockedClicked = {},
        )
    }
}
