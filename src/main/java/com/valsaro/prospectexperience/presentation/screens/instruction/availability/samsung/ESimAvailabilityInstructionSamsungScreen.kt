/*
 * Shows the Samsung variant of the eSIM availability instruction screen. A route composable reads
 * state from a Hilt-provided view model, asks it for two sets of pager data once CMS content is
 * present, and passes the state to a stateless screen composable. The screen stacks headline and
 * description text, a pager of instruction items for the available case and a pager of SIM info
 * items for the not-available case, with two buttons pinned to the bottom. Both buttons send
 * events through onEvent that carry the navigation callback, so every tap goes through the event
 * handler instead of navigating directly.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability.samsung

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.LaunchedEffect
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.button.TMOTransparentButtonLink
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.instruction.InstructionPagerItem
import com.valsaro.prospectexperience.presentation.screens.instruction.SimInfoPagerItem
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityEvent
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityViewModel
import com.valsaro.prospectexperience.presentation.components.TmoHorizontalPager

/**
 * Navigation-facing entry point: the view model defaults to hiltViewModel(), and the two
 * navigation callbacks come from the caller and are only forwarded into the screen.
 */
@Composable
fun ESimAvailabilityInstructionSamsungRoute(
    viewModel: ESimAvailabilityViewModel = hiltViewModel(),
    onKnowMySimAvailabilityClicked: () -> Unit,
    onDoNotMyKnowSimAvailabilityClicked: () -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new emission recomposes this route with the latest state.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // Load both pager data sets once the screen content is available
    LaunchedEffect(uiState) {
        // The effect is keyed on the whole state object, so it restarts whenever uiState changes
        // to an unequal value. While cmsContent is non-null, both requests are sent again on every
        // such restart. While it is null, nothing is requested.
        if (uiState.cmsContent != null) {
            viewModel.onEvent(ESimAvailabilityEvent.GetAvailableSamsungPagerData)
            viewModel.onEvent(ESimAvailabilityEvent.GetNotAvailableSamsungPagerData)
        }
    }
    // Wraps the screen in the shared root frame. The route string passed to GiffenTopBarState
    // identifies this screen to the top bar.
    RootScreenWrapper(
        modifier = Modifier,
        topBarState = GiffenTopBarState(currentRoute = "NETWORK_PASS/ESIM_INSTRUCTION_SAMSUNG")
    ) {
        // The screen gets only plain state and lambdas, which lets the preview below render it
        // without a view model.
        ESimAvailabilityInstructionSamsungScreen(
            state = uiState,
            onEvent = viewModel::onEvent,
            onKnowMySimAvailabilityClicked = onKnowMySimAvailabilityClicked,
            onDoNotMyKnowSimAvailabilityClicked = onDoNotMyKnowSimAvailabilityClicked,
        )
    }
}

/**
 * Stateless layout: everything shown comes from state, and every user action leaves through
 * onEvent.
 */
@Composable
fun ESimAvailabilityInstructionSamsungScreen(
    modifier: Modifier = Modifier,
    state: ESimAvailabilityInstructionState,
    onEvent: (ESimAvailabilityEvent) -> Unit,
    onKnowMySimAvailabilityClicked: () -> Unit,
    onDoNotMyKnowSimAvailabilityClicked: () -> Unit,
) {
    // pageCount is a lambda the pager reads, so the page count follows the latest list size, and a
    // null list gives zero pages. Keeping two separate pager states lets each pager hold its own
    // current page.
    val availablePagerState = rememberPagerState(pageCount = { state.availablePagerData?.size ?: 0 })
    val notAvailablePagerState = rememberPagerState(pageCount = { state.notAvailablePagerData?.size ?: 0 })

    // Filling the screen gives the constraint layout a bottom edge to pin the button column to.
    ConstraintLayout(modifier = modifier
        .fillMaxSize()
        .background(TMOTheme.colorScheme.background.primary)) {
        // The content column ends at the top of the button column, so the two regions stack
        // without overlapping.
        val (contentLayout, buttonLayout) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(contentLayout) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonLayout.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = TMOTheme.spacing.large)
                    .background(TMOTheme.colorScheme.background.primary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each text falls back to an empty string while cmsContent or samsungScreen is
                // null, so the layout is already in place before content arrives.
                Text(
                    text = state.cmsContent?.title ?: "",
                    modifier = Modifier.padding(top = TMOTheme.spacing.extraLarge),
                    style = TMOTheme.typography.headline
                )
                Text(
                    text = state.cmsContent?.samsungScreen?.description ?: "",
                    modifier = Modifier.padding(top = TMOTheme.spacing.small, bottom = TMOTheme.spacing.extraLarge),
                    style = TMOTheme.typography.bodyLarge
                )
                // Only this heading takes the accent colour. The not-available heading below keeps
                // the default text colour.
                Text(
                    text = state.cmsContent?.samsungScreen?.availableText ?: "",
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(bottom = TMOTheme.spacing.small),
                    style = TMOTheme.typography.title,
                    color = TMOTheme.colorScheme.accent.primary
                )
                Text(
                    text = state.cmsContent?.samsungScreen?.availableDescription ?: "",
                    modifier = Modifier
                        .padding(bottom = TMOTheme.spacing.small),
                    style = TMOTheme.typography.bodyMedium,
                )
                // The pager only requests indices below its pageCount, which comes from this same
                // list. With 3 items the index runs 0 to 2, and a null list gives both zero pages
                // and an empty list.
                val availablePageItemStateList = state.availablePagerData ?: emptyList()
                TmoHorizontalPager(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = TMOTheme.spacing.medium),
                    pagerState = availablePagerState) { index ->
                    InstructionPagerItem(pagerItemState = availablePageItemStateList[index])
                }
                Text(
                    text = state.cmsContent?.samsungScreen?.notAvailableText ?: "",
                    modifier = Modifier.padding(top = TMOTheme.spacing.extraLarge, bottom = TMOTheme.spacing.small),
                    style = TMOTheme.typography.title
                )
                Text(
                    text = state.cmsContent?.samsungScreen?.notAvailableDescription ?: "",
                    modifier = Modifier
                        .padding(bottom = TMOTheme.spacing.small),
                    style = TMOTheme.typography.bodyMedium,
                )
                val notAvailablePageItemStateList = state.notAvailablePagerData ?: emptyList()
                // Mirrors the available pager, but with its own pager state and SimInfoPagerItem
                // instead of InstructionPagerItem for each page.
                TmoHorizontalPager(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = TMOTheme.spacing.medium),
                    pagerState = notAvailablePagerState) { index ->
                    SimInfoPagerItem(pagerItemState = notAvailablePageItemStateList[index])
                }
                // Leaves a gap after the second pager before the bottom of the content column.
                Spacer(modifier = Modifier.height(TMOTheme.spacing.large))
            }
        }
        // Only the bottom is constrained, so this column wraps its two buttons and sits flush with
        // the parent's bottom edge.
        Column(
            modifier = Modifier
                .constrainAs(buttonLayout) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tapping the primary button sends OnDoNotMyKnowSimAvailabilityClicked with the
            // callback wrapped inside it. The screen never calls the callback itself, so whether
            // navigation happens is up to the onEvent handler.
            TMOPrimaryButton(
                text = state.cmsContent?.ctaButtonText ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TMOTheme.spacing.large, vertical = TMOTheme.spacing.small),
                onClick = {
                    onEvent(ESimAvailabilityEvent.OnDoNotMyKnowSimAvailabilityClicked(
                        onDoNotMyKnowSimAvailabilityClicked
                    ))
                }
            )
            // The link sends OnKnowMySimAvailabilityClicked, wrapping the other callback in the
            // same way.
            TMOTransparentButtonLink(
                text = state.cmsContent?.link ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TMOTheme.spacing.large)
                    .padding(vertical = TMOTheme.spacing.small),
                onClick = {
                    onEvent(ESimAvailabilityEvent.OnKnowMySimAvailabilityClicked(
                        onKnowMySimAvailabilityClicked
                    ))
                }
            )
        }
    }
}

/**
 * Renders the screen with a default-constructed state and no-op lambdas. With no view model in the
 * preview, no pager data is ever requested, and taps do nothing.
 */
@Composable
@Preview(group = "NETWORK PASS", showBackground = true)
fun PreviewESimAvailabilityInstructionSamsungScreen() {
    TMOThemeMagenta {
        ESimAvailabilityInstructionSamsungScreen(
            state = ESimAvailabilityInstructionState(),
            onEvent = {},
            onKnowMySimAvailabilityClicked = {},
            onDoNotMyKnowSimAvailabilityClicked = {},
        )
    }
}
