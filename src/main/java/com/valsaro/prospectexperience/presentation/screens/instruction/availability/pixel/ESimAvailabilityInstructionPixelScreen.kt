/*
 * Shows the eSIM availability instructions for Pixel devices. The route collects the view model
 * state and asks the view model for both pager data sets once CMS content is present. It then
 * wraps the stateless screen in the root wrapper with a top bar. The screen renders CMS text and
 * two horizontal pagers sized from the state lists, with two buttons pinned to the bottom. Button
 * taps do not call the navigation callbacks directly; they wrap them in events sent through
 * onEvent, so the view model decides when and whether to run them.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.availability.pixel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.prospectexperience.presentation.components.TmoHorizontalPager
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.button.TMOTransparentButtonLink
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.instruction.InstructionPagerItem
import com.valsaro.prospectexperience.presentation.screens.instruction.SimInfoPagerItem
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityEvent
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.availability.ESimAvailabilityViewModel
import androidx.compose.runtime.getValue

/**
 * Entry point used by navigation. The view model defaults to the Hilt-provided instance, and the
 * two callbacks are only handed onward inside events, never invoked here.
 */
@Composable
fun ESimAvailabilityInstructionPixelRoute(
    viewModel: ESimAvailabilityViewModel = hiltViewModel(),
    onKnowMySimAvailabilityClicked: () -> Unit,
    onDoNotMyKnowSimAvailabilityClicked: () -> Unit
) {
    // Lifecycle-aware collection, so state updates are only gathered while the lifecycle is at
    // least started.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on the whole state, so the effect restarts whenever any field of the state changes,
    // not only cmsContent. Each run sends both requests while cmsContent is non-null and sends
    // nothing while it is null.
    LaunchedEffect(uiState) {
        uiState.cmsContent?.let {
            viewModel.onEvent(ESimAvailabilityEvent.GetInstructionPagerData)
            viewModel.onEvent(ESimAvailabilityEvent.GetMultiSimInstructionPagerData)
        }
    }

    // Rebuilt on every recomposition with a fixed route string identifying this screen to the top
    // bar.
    val giffenTopBarState = GiffenTopBarState(
        currentRoute = "NETWORK_PASS/ESIM_INSTRUCTION_PIXEL",
    )

    RootScreenWrapper(
        modifier = Modifier,
        topBarState = giffenTopBarState,
    ) {
        // Passing viewModel::onEvent keeps the screen free of the view model, which lets the
        // preview below drive it with plain lambdas.
        ESimAvailabilityInstructionPixelScreen(
            modifier = Modifier,
            state = uiState,
            onEvent = viewModel::onEvent,
            onKnowMySimAvailabilityClicked = onKnowMySimAvailabilityClicked,
            onDoNotMyKnowSimAvailabilityClicked = onDoNotMyKnowSimAvailabilityClicked,
        )
    }
}

@Composable
fun ESimAvailabilityInstructionPixelScreen(
    modifier: Modifier = Modifier,
    state: ESimAvailabilityInstructionState,
    onEvent: (ESimAvailabilityEvent) -> Unit,
    onKnowMySimAvailabilityClicked: () -> Unit,
    onDoNotMyKnowSimAvailabilityClicked: () -> Unit
) {
    // The page count is read through a lambda, so the pager follows the list as it changes. A null
    // list gives 0 pages and an empty pager; a list of 3 items gives pages 0 to 2.
    val instructionPagerState = rememberPagerState(pageCount = { state.instructionPagerData?.size ?: 0 })

    // Same rule as the pager above, driven by the multi-SIM list instead.
    val simInfoPagerState = rememberPagerState(pageCount = { state.multiSimInstructionPagerData?.size ?: 0 })

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary),
    ) {
        // Two anchors: the scrollable-free content block on top and the button column fixed at the
        // bottom.
        val (
            contentRef,
            buttonLayout,
        ) = createRefs()
        // Linking top to the parent and bottom to the buttons centres this column vertically in
        // the space above the buttons when it is shorter than that space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(contentRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonLayout.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = TMOTheme.spacingScheme.large)
                    .background(TMOTheme.colorScheme.background.primary),
            ) {
                // orEmpty leaves the headline blank instead of failing while CMS content has not
                // arrived.
                Text(
                    text = state.cmsContent?.title.orEmpty(),
                    modifier = Modifier
                        .padding(
                            top = TMOTheme.spacingScheme.extraLarge,
                        ),
                    style = TMOTheme.typeScheme.headline
                )
                // pixelScreen is a nested nullable, so a missing pixel section also yields empty
                // text.
                Text(
                    text = state.cmsContent?.pixelScreen?.description.orEmpty(),
                    modifier = Modifier
                        .padding(
                            top = TMOTheme.spacingScheme.medium,
                            bottom = TMOTheme.spacingScheme.extraLarge,
                        ),
                    style = TMOTheme.typeScheme.body
                )
                Text(
                    text = state.cmsContent?.pixelScreen?.option1Title.orEmpty(),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            bottom = TMOTheme.spacingScheme.medium,
                        ),
                    color = TMOTheme.colorScheme.text.primary,
                    style = TMOTheme.typeScheme.bodyMedium
                )
                Text(
                    text = state.cmsContent?.pixelScreen?.option1Description.orEmpty(),
                    modifier = Modifier
                        .padding(
                            bottom = TMOTheme.spacingScheme.large,
                        ),
                    style = TMOTheme.typeScheme.body
                )
                // The pager's page count and this list come from the same state field in the same
                // composition, which keeps the page index within the list's bounds.
                val instructionPageItemStateList = state.instructionPagerData.orEmpty()
                TmoHorizontalPager(
                    Modifier.fillMaxWidth(),
                    PaddingValues(horizontal = TMOTheme.spacingScheme.small),
                    instructionPagerState,
                ) { page ->
                    InstructionPagerItem(instructionPageItemStateList[page])
                }
                Text(
                    text = state.cmsContent?.pixelScreen?.option2Title.orEmpty(),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(
                            bottom = TMOTheme.spacingScheme.medium,
                        ),
                    style = TMOTheme.typeScheme.bodyMedium
                )
                Text(
                    text = state.cmsContent?.pixelScreen?.option2Description.orEmpty(),
                    modifier = Modifier
                        .padding(
                            bottom = TMOTheme.spacingScheme.medium,
                        ),
                    style = TMOTheme.typeScheme.body
                )
                val pageItemStateList = state.multiSimInstructionPagerData.orEmpty()
                // Only this pager overrides the indicator's vertical padding; the instruction
                // pager above keeps the component default.
                TmoHorizontalPager(
                    Modifier.fillMaxWidth(),
                    PaddingValues(horizontal = TMOTheme.spacingScheme.small),
                    simInfoPagerState,
                    pagerIndicatorVerticalPadding = TMOTheme.spacingScheme.small,
                ) { page ->
                    SimInfoPagerItem(pageItemStateList[page])
                }
                // Leaves room below the second pager so it does not sit flush against the content
                // bottom.
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
            }
        }

        // Anchored to the parent bottom and centred horizontally, so the buttons stay at the
        // screen foot regardless of content height.
        Column(
            modifier = Modifier
                .constrainAs(buttonLayout) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The primary action reports "do not know" availability. The callback travels inside
            // the event for the view model to invoke.
            TMOPrimaryButton(
                text = state.cmsContent?.ctaButtonText.orEmpty(),
                onClick = {
                    onEvent(ESimAvailabilityEvent.OnDoNotMyKnowSimAvailabilityClicked(onDoNotMyKnowSimAvailabilityClicked))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacingScheme.large,
                        vertical = TMOTheme.spacingScheme.medium,
                    ),
            )

            // The link reports known availability, handing its callback to the view model through
            // the event in the same way.
            TMOTransparentButtonLink(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TMOTheme.spacingScheme.large)
                    .padding(vertical = TMOTheme.spacingScheme.medium),
                text = state.cmsContent?.link.orEmpty(),
                onClick = {
                    onEvent(ESimAvailabilityEvent.OnKnowMySimAvailabilityClicked(onKnowMySimAvailabilityClicked))
                }
            )
        }
    }
}

/**
 * Renders the screen with a default-constructed state and no-op lambdas, so taps have no effect.
 * Text and pager content depend only on that default state.
 */
@Preview
@Composable
fun PreviewESimAvailabilityInstructionPixelScreen() {
    TMOThemeMagenta {
        ESimAvailabilityInstructionPixelScreen(
            state = ESimAvailabilityInstructionState(),
            onEvent = {},
            onKnowMySimAvailabilityClicked = {},
            onDoNotMyKnowSimAvailabilityClicked = {},
        )
    }
}
