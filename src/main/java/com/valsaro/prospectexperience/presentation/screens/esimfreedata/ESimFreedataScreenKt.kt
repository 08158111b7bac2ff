/*
 * Shows an eSIM activation screen built from CMS-supplied text, with a terms checkbox, a terms
 * link and a start button, and switches to a hang-tight loading screen while the view model
 * reports loading. ActivateESimRoute collects ESimState from ESimFreeDataViewModel, hands it the
 * NpProfileModel, and uses state.isLoadingScreenShow to pick both the top bar and the body.
 * ActivateESimScreen keeps no state of its own. It reads ESimState and reports each user action as
 * an ESimEvent through onEvent. Navigation and error callbacks travel inside those events, so the
 * event handler decides when they fire. The preview renders the screen with a default ESimState
 * and no-op callbacks.
 */
package com.valsaro.prospectexperience.presentation.screens.esimfreedata

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.TMOTransparentButtonCheckLink
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.hangtight.HangTightScreen

/**
 * Connects the view model to the navigation lambdas. The hiltViewModel() default gives a view
 * model scoped to the current navigation destination, and callers can pass their own instance
 * instead.
 */
@Composable
internal fun ActivateESimRoute(
    modifier: Modifier = Modifier,
    eSimFreeDataViewModel: ESimFreeDataViewModel = hiltViewModel(),
    npProfileModel: NpProfileModel,
    onNavigationPixel: () -> Unit,
    onNavigationSamsung: () -> Unit,
    onError: (BFFException) -> Unit,
    onNavigationWebView: (url: String) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED. The delegated state recomposes this
    // route each time a new ESimState is emitted.
    val state by eSimFreeDataViewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so it runs once after the first composition and only on re-entry after that.
    // If the npProfileModel argument changes later, the new value is not pushed to the view model.
    LaunchedEffect(Unit) {
        eSimFreeDataViewModel.npProfileModel = npProfileModel
    }

    // Uses the same flag as the body below, so the bar and the content always switch together.
    // While loading, back and help are off under the hang-tight route. Otherwise
    // GiffenTopBarState's defaults apply under the setup route.
    RootScreenWrapper(
        topBarState = state.isLoadingScreenShow.let { isLoadingScreenShow ->
            if (isLoadingScreenShow) GiffenTopBarState(
                backIconEnabled = false,
                helpEnabled = false,
                currentRoute = "NETWORK_PASS/HANG_TIGHT"
            ) else GiffenTopBarState(
                currentRoute = "NETWORK_PASS/ESIM_SETUP"
            )
        },
    ) {
        // Only one branch is composed at a time, so the setup screen leaves composition while
        // loading is shown.
        if (!state.isLoadingScreenShow) {
            ActivateESimScreen(
                modifier = modifier,
                viewState = state,
                onEvent = eSimFreeDataViewModel::onEvent,
                onError = onError,
                onNavigationWebView = onNavigationWebView,
                navigateDownloadPixel = onNavigationPixel,
                navigateDownloadSamsung = onNavigationSamsung
            )
        } else {
            // HangTightScreen receives the whole ESimState rather than selected fields.
            HangTightScreen(modifier, state)
        }

    }
}

/**
 * Renders one ESimState and turns clicks and checkbox changes into ESimEvents. It calls none of
 * its navigation or error lambdas directly; it only forwards them inside events.
 */
@Composable
internal fun ActivateESimScreen(
    modifier: Modifier = Modifier,
    viewState: ESimState,
    onEvent: (event: ESimEvent) -> Unit,
    onError: (error: BFFException) -> Unit,
    onNavigationWebView: (url: String) -> Unit,
    navigateDownloadPixel: () -> Unit,
    navigateDownloadSamsung: () -> Unit,
) {
    // Uses two constrained children, the content column and the button column. The content is
    // pinned to the top and the button column to the bottom.
    ConstraintLayout(modifier.fillMaxSize()) {
        val (column, activateCta) = createRefs()

        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(TMOTheme.colorScheme.surface.background)
                .constrainAs(column) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(activateCta.top)
                    // fillToConstraints sets the content column's height to the gap between the
                    // parent top and the button column's top. The button therefore never overlaps
                    // the text.
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Decorative, so contentDescription is null and accessibility services skip it.
            // FillWidth scales the drawable to the full width and keeps its aspect ratio.
            Image(
                modifier = Modifier.fillMaxWidth(1.0f),
                painter = painterResource(id = com.valsaro.core.R.drawable.ic_activate_esim_illustration),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(
                        start = TMOTheme.spacingScheme.medium,
                        end = TMOTheme.spacingScheme.medium
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every CMS field falls back to an empty string while cmsContent is null. The
                // layout still composes, with blank text, before content arrives.
                Text(
                    text = viewState.cmsContent?.title ?: "",
                    style = TMOTheme.typeScheme.headline,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
                Text(
                    text = viewState.cmsContent?.description ?: "",
                    style = TMOTheme.typeScheme.body,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
                Text(
                    text = viewState.cmsContent?.detailDescription ?: "",
                    style = TMOTheme.typeScheme.caption,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
                // The weights 0.1 and 0.9 split the row width between the checkbox and the
                // agreement text. Changing one without the other shifts the proportions.
                Row {
                    // Controlled checkbox: checked comes only from state. A tap sends
                    // IsTermConditionCheck and shows no change until the handler emits a new
                    // state.
                    TWCheckBox(
                        text = "",
                        modifier = Modifier.weight(0.1f),
                        checked = viewState.isTermConditionCheck,
                        label = "",
                        contentDescription = "",
                        onCheckedChange = { onEvent(ESimEvent.IsTermConditionCheck(it)) }
                    )

                    Column(
                        modifier = Modifier.weight(0.9f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                        Text(
                            text = viewState.cmsContent?.agreeText ?: "",
                            style = TMOTheme.typeScheme.footnote,
                            textAlign = TextAlign.Start
                        )
                        // The screen holds no URL. Whoever handles TermConditionClicked must call
                        // the carried onNavigationWebView with the address to open.
                        TMOTransparentButtonCheckLink(
                            modifier = Modifier.align(Alignment.Start),
                            text = viewState.cmsContent?.termCondition ?: "",
                            endIcon = null,
                            underlined = true,
                            onClick = {
                                onEvent.invoke(ESimEvent.TermConditionClicked(onNavigationWebView))
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
                Text(
                    text = viewState.cmsContent?.freeDataDescription ?: "",
                    style = TMOTheme.typeScheme.caption,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
            }
        }
        // Anchored to the parent bottom. Its top edge is the constraint that ends the content
        // column above.
        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .constrainAs(activateCta) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The handler, not this screen, chooses among onError, the Pixel navigation and the
            // Samsung navigation carried by StartButtonClick. The button stays disabled until
            // isTermConditionCheck is true, so the event cannot be sent before the terms box is
            // checked.
            TMOPrimaryButton(
                text = viewState.cmsContent?.ctaText ?: "",
                onClick = {
                    onEvent(
                        ESimEvent.StartButtonClick(
                            onError,
                            navigateDownloadPixel,
                            navigateDownloadSamsung
                        )
                    )
                },
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .background(TMOTheme.colorScheme.surface.background)
                    .padding(
                        horizontal = TMOTheme.spacingScheme.large,
                        vertical = TMOTheme.spacingScheme.small
                    ),
                enabled = viewState.isTermConditionCheck,
            )
        }
    }

}


/**
 * Renders whatever defaults ESimState() carries. Every callback is a no-op, so clicks in the
 * preview do nothing.
 */
@Preview
@Composable
internal fun PreviewActivateESimScreen() {
    ActivateESimScreen(
        modifier = Modifier.fillMaxSize(1.0f),
        viewState = ESimState(),
        onEvent = {},
        onError = {},
        onNavigationWebView = {},
        navigateDownloadPixel = {},
        navigateDownloadSamsung = {}
    )
}
