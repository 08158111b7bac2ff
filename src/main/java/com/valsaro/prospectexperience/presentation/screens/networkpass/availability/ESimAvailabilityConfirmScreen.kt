/*
 * Shows a screen that asks whether the user's eSIM is available, with a title, a description and
 * two button labels taken from the view model's CMS content state. The route collects that state,
 * wraps the screen in the root wrapper with a fixed top-bar route, and turns screen events into
 * analytics calls. The "available" button calls its navigation callback directly and then emits an
 * event that only logs analytics. The "not available" button only emits an event carrying its
 * callback; the route logs analytics and an error, then invokes that callback with an
 * E_SIM_NOT_AVAILABLE_ERROR exception.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.availability

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableConfirmScreenAEMModel
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper

@Composable
fun ESimAvailabilityConfirmRoute(
    modifier: Modifier = Modifier,
    model: ESimAvailabilityViewModel = hiltViewModel(),
    onMyESimAvailableClicked: () -> Unit,
    onMyESimNotAvailableClicked: (BFFException) -> Unit,
) {
    // Reading state.value inside the wrapper content makes the screen recompose whenever the view
    // model emits. Collection pauses while the lifecycle is below STARTED.
    val state = model.state.collectAsStateWithLifecycle()
    // This top-bar state is built anew on every recomposition of the route, with only the route
    // string set.
    val giffenTopBarState = GiffenTopBarState(
        currentRoute = "NETWORK_PASS/NETWORK_PASS_ESIM_AVAILABILITY_CONFIRM",
    )
    RootScreenWrapper(
        modifier = modifier.fillMaxSize(),
        topBarState = giffenTopBarState
    ) {
        ESimAvailabilityConfirmScreen(
            modifier = modifier,
            state = state.value,
            onEvent = { event ->
                when (event) {
                    is ESimAvailabilityEvent.OnMyESimAvailableClicked -> {
                        // This branch only logs analytics. Navigation for the "available" case has
                        // already run in the button's onClick before this event arrives.
                        model.analyticsManager.trackEventAttribute(
                            eventName = "Network Pass eSIM Available",
                            label = "My eSIM is Available",
                            screenName = "Is Your eSIM Available"
                        )
                    }
                    is ESimAvailabilityEvent.OnMyESimNotAvailableClicked -> {
                        // On the "not available" path, the attribute event is logged first, then
                        // the error, and only then the navigation callback. The ordering ensures
                        // both analytics calls are made before control leaves the screen.
                        model.analyticsManager.trackEventAttribute(
                            eventName = "Network Pass eSIM Not Available",
                            label = "My eSIM is Not Available",
                            screenName = "Is Your eSIM Available"
                        )
                        model.analyticsManager.trackError(
                            "eSIM Already in Use",
                            "eSIM Already in Use",
                            "eSIM Already in Use",
                            0
                        )
                        // The callback comes from the event, which the screen built from the same
                        // onMyESimNotAvailableClicked lambda this route passed down. The route
                        // therefore decides which exception the caller receives.
                        event.onMyESimNotAvailableClicked(
                            BFFException(ErrorType.E_SIM_NOT_AVAILABLE_ERROR)
                        )
                    }
                }
            },
            onMyESimAvailableClicked = onMyESimAvailableClicked,
            onMyESimNotAvailableClicked = onMyESimNotAvailableClicked
        )
    }

}

/**
 * This composable has no view model and no internal state. It renders whatever
 * ESimAvailabilityState it is given and reports clicks through onEvent and the two callbacks,
 * which lets the preview drive it with fixed content.
 */
@Composable
fun ESimAvailabilityConfirmScreen(
    modifier: Modifier = Modifier,
    state: ESimAvailabilityState,
    onEvent: (ESimAvailabilityEvent) -> Unit,
    onMyESimAvailableClicked: () -> Unit,
    onMyESimNotAvailableClicked: (BFFException) -> Unit,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)
    ) {
        val (content, buttonBar) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(TMOTheme.colorScheme.background.primary)
                .constrainAs(content) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    // Linking the content's bottom to the button bar's top, with fillToConstraints
                    // height, sizes the column to exactly the gap above the buttons. As a result,
                    // the text area shrinks rather than overlapping the buttons.
                    bottom.linkTo(buttonBar.top)
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))

            Text(
                text = state.cmsContent?.title.orEmpty(),
                modifier = Modifier.padding(horizontal = TMOTheme.spacingScheme.large),
                style = TMOTheme.typeScheme.headline
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.extraSmall))

            Text(
                text = state.cmsContent?.description.orEmpty(),
                modifier = Modifier.padding(horizontal = TMOTheme.spacingScheme.large),
                style = TMOTheme.typeScheme.body
            )
        }

        //Button Bar
        Column(
            modifier = Modifier
                .background(TMOTheme.colorScheme.background.primary, RectangleShape)
                .constrainAs(buttonBar) {
                    centerHorizontallyTo(parent)
                    // The button bar has no height constraint, so it wraps its two buttons and
                    // stays pinned to the bottom edge. Its height in turn decides how much space
                    // the content column above receives.
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            TMOPrimaryButton(
                text = state.cmsContent?.ctaESimAvailableText.orEmpty(),
                onClick = remember(onMyESimAvailableClicked, onEvent) {
                    {
                        // Here navigation runs before the analytics event is emitted, which is the
                        // reverse of the "not available" order in the route.
                        onMyESimAvailableClicked.invoke()
                        onEvent(ESimAvailabilityEvent.OnMyESimAvailableClicked)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(
                        horizontal = TMOTheme.spacingScheme.large,
                        vertical = TMOTheme.spacingScheme.small
                    )
            )

            TMOSecondaryButton(
                text = state.cmsContent?.ctaESimNotAvailableText.orEmpty(),
                onClick = remember(onEvent, onMyESimNotAvailableClicked) {
                    {
                        // This click does not call onMyESimNotAvailableClicked itself; only the
                        // onEvent handler can trigger it. With the preview's empty onEvent,
                        // tapping this button does nothing.
                        onEvent(ESimAvailabilityEvent.OnMyESimNotAvailableClicked(onMyESimNotAvailableClicked = onMyESimNotAvailableClicked))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(
                        horizontal = TMOTheme.spacingScheme.large,
                        vertical = TMOTheme.spacingScheme.small
                    )
            )
        }
    }
}

@Composable
@Preview
fun PreviewESimAvailabilityConfirmScreen() {
    // The sample content fills every field, so the preview shows all four texts, unlike the
    // empty-string fallback used while content is null.
    val state = ESimAvailabilityState(
        cmsContent = AvailableConfirmScreenAEMModel(
            title = "Is your device activated on Example Wireless or Sample Prepaid and compatible with eSIMs?",
            description = "Before you can add your eSIM, we need to make sure your device is activated on Example Wireless or Sample Prepaid and compatible eSIMs.",
            ctaESimAvailableText = "Yes, my eSIM is Available",
            ctaESimNotAvailableText = "No, my eSIM is Not Available",
        )
    )

    // The theme wrapper supplies the color, spacing and type values that the screen reads from
    // TMOTheme.
    TMOThemeMagenta {
        ESimAvailabilityConfirmScreen(
            state = state,
            onEvent = {},
            onMyESimAvailableClicked = {},
            onMyESimNotAvailableClicked = {},
        )
    }
}
