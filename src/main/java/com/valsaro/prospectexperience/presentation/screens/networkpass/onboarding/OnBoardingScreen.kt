/*
 * Renders the onboarding screen for a network pass offer: server-provided copy, four feature rows,
 * a primary button that starts an eSIM eligibility check, and a link that opens an explanatory
 * bottom sheet. OnBoardingRoute gets two Hilt view models, collects their state flows and passes
 * the states and onEvent handlers to the stateless OnBoardingScreen. Whether the sheet is visible
 * lives in OnBoardingState.showBottomSheet and changes only through ToggleEligibleBottomSheet
 * events, so the screen keeps no visibility state of its own. OnBoardingDetailsItem draws one
 * icon-and-text row with an optional divider below it.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.button.TMOTransparentButtonLink
import com.valsaro.prospectexperience.presentation.components.EligibleCheckBSContent
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.eligibility.EligibilityEvent
import com.valsaro.prospectexperience.presentation.screens.eligibility.EligibilityState
import com.valsaro.prospectexperience.presentation.screens.eligibility.EligibilityViewModel

/**
 * Entry point for navigation. Callers supply only the navigation and error callbacks; both view
 * models default to Hilt-scoped instances but can be replaced.
 */
@Composable
fun OnBoardingRoute(
    modifier: Modifier = Modifier,
    onBoardingViewModel: OnBoardingViewModel = hiltViewModel(),
    eligibilityViewModel: EligibilityViewModel = hiltViewModel(),
    onNavigateToNext: () -> Unit,
    onError: (BFFException) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // state emitted by either view model recomposes the screen.
    val onBoardingState by onBoardingViewModel.state.collectAsStateWithLifecycle()
    val eligibleState by eligibilityViewModel.state.collectAsStateWithLifecycle()

    // The top bar is driven by a fixed route string, so changing this text changes which top bar
    // configuration RootScreenWrapper receives.
    RootScreenWrapper(
            modifier = modifier,
            topBarState = GiffenTopBarState(currentRoute = "NETWORK_PASS/INTRODUCTION")) {
        // The method references route every UI event back to the owning view model.
        // OnBoardingScreen needs no view model, which lets the preview pass empty lambdas.
        OnBoardingScreen(
                modifier = Modifier,
                onBoardingState = onBoardingState,
                eligibleState = eligibleState,
                onBoardingEvent = onBoardingViewModel::onEvent,
                onEligibilityEvent = eligibilityViewModel::onEvent,
                onNavigateToNext = onNavigateToNext,
                onError = onError
        )
    }
}

/**
 * Stateless body. Every visible value comes from the two state objects, and every interaction
 * leaves through the event or navigation callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OnBoardingScreen(
    modifier: Modifier = Modifier,
    onBoardingState: OnBoardingState,
    eligibleState: EligibilityState,
    onBoardingEvent: (OnBoardingEvent) -> Unit,
    onEligibilityEvent: (EligibilityEvent) -> Unit,
    onNavigateToNext: () -> Unit,
    onError: (BFFException) -> Unit,
) {
    // The context is read during composition because the button's onClick runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The sheet is composed only while the flag is true. Swiping it away, tapping outside it or
    // the content's own dismiss all send ToggleEligibleBottomSheet(false). The flag must actually
    // flip in the view model, or the sheet stays on screen.
    if (onBoardingState.showBottomSheet) {
        ModalBottomSheet(
                onDismissRequest = {
                    onBoardingEvent(OnBoardingEvent.ToggleEligibleBottomSheet(false))
                },
                modifier = Modifier
                    .background(TMOTheme.colorScheme.content.primary.copy(alpha = 0.2f),
                            RectangleShape)
                    .fillMaxSize(),
                sheetState = rememberModalBottomSheetState(),
                containerColor = TMOTheme.colorScheme.background.secondary,
                dragHandle = null,
        ) {
            // The sheet's texts come from the eligibility state's aem content, not the onboarding
            // content. If aem is null, each field shows as an empty string rather than failing.
            EligibleCheckBSContent(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(TMOTheme.colorScheme.background.secondary),
                    title = eligibleState.aem?.bottomSheetTitle.orEmpty(),
                    desc = eligibleState.aem?.bottomSheetDesc.orEmpty(),
                    subTitle = eligibleState.aem?.bottomSheetSubTitle.orEmpty(),
                    onDismissRequest = { onBoardingEvent(OnBoardingEvent.ToggleEligibleBottomSheet(false)) },

                    )
        }
    }
    // Two vertically stacked regions: the content column above and the button column pinned to the
    // bottom.
    ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .background(TMOTheme.colorScheme.background.primary)) {

        // Destructuring createRefs gives one reference per constrained child. Adding a third
        // region means adding a name here.
        val (ineligibleSection, onEligibleStepCTA) = createRefs()

        // Main Content Section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(ineligibleSection) {
                    // The content is linked between the parent's top and the top of the button
                    // column, so it fills only the space the buttons leave free.
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(onEligibleStepCTA.top)
                },
            horizontalAlignment = Alignment.Start
        ) {

            // A null contentDescription makes the image decorative for accessibility services.
            Image(painter = painterResource(R.drawable.image_introduction),
                    contentScale = ContentScale.Fit,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth())
            Spacer(
                    modifier = Modifier
                        .height(TMOTheme.spacingScheme.xxLarge)
            )
            Column(
                    modifier = Modifier
                        .padding(
                                start = TMOTheme.spacingScheme.medium,
                                end = TMOTheme.spacingScheme.medium,
                        ),
                    horizontalAlignment = Alignment.Start) {
                // Every aemContent field goes through orEmpty. With a default OnBoardingState, as
                // in the preview, the screen shows the image and icons with blank text instead of
                // crashing.
                Text(text = onBoardingState.aemContent?.title.orEmpty(),
                        style = TMOTheme.typeScheme.title)
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.xSmall))
                Text(text = onBoardingState.aemContent?.subTitle.orEmpty(),
                        style = TMOTheme.typeScheme.bodyLarge)
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))
                // isLastItem keeps its default of false in all four rows, so each row, including
                // the fourth, draws a divider below itself.
                OnBoardingDetailsItem(modifier = Modifier.fillMaxWidth(),
                        iconRes = painterResource(R.drawable.ic_cellular),
                        text = onBoardingState.aemContent?.feature01.orEmpty()
                )
                OnBoardingDetailsItem(modifier = Modifier.fillMaxWidth(),
                        iconRes = painterResource(R.drawable.ic_hotspot),
                        text = onBoardingState.aemContent?.feature02.orEmpty()
                )
                OnBoardingDetailsItem(modifier = Modifier.fillMaxWidth(),
                        iconRes = painterResource(R.drawable.ic_personal_device),
                        text = onBoardingState.aemContent?.feature03.orEmpty()
                )
                OnBoardingDetailsItem(modifier = Modifier.fillMaxWidth(),
                        iconRes = painterResource(R.drawable.ic_fast_charge),
                        text = onBoardingState.aemContent?.feature04.orEmpty()
                )
                // The top padding adds extra space after the last feature row's divider.
                Text(text = onBoardingState.aemContent?.description.orEmpty(),
                        modifier = Modifier.padding(top = TMOTheme.spacingScheme.small),
                        style = TMOTheme.typeScheme.bodySmall)
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))

            }

        }

        // Button Section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(onEligibleStepCTA) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The callbacks travel inside OnCheckESimEligibility, so whichever handler processes
            // that event decides whether to navigate onward or report a BFFException. This screen
            // only forwards them.
            TMOPrimaryButton(
                text = onBoardingState.aemContent?.ctaText.orEmpty(),
                onClick = {
                    onEligibilityEvent(EligibilityEvent.OnCheckESimEligibility(
                        context = context,
                        navigateToNextScreen = onNavigateToNext,
                        onError = onError
                    ))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                            horizontal = TMOTheme.spacingScheme.large,
                            vertical = TMOTheme.spacingScheme.xxSmall
                    )
            )
            // The link only sets the sheet flag to true. The sheet then appears on the next
            // recomposition triggered by the new state.
            TMOTransparentButtonLink(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                                horizontal = TMOTheme.spacingScheme.large,
                                vertical = TMOTheme.spacingScheme.xxSmall
                        ),
                    text = onBoardingState.aemContent?.linkText.orEmpty(),
                    onClick = { onBoardingEvent(OnBoardingEvent.ToggleEligibleBottomSheet(true)) },
            )
        }
    }
}

/**
 * Reusable feature row. The optional contentDescription labels the icon for accessibility and is
 * null, meaning decorative, unless a caller provides one.
 */
@Composable
fun OnBoardingDetailsItem(
    modifier: Modifier = Modifier,
    isLastItem: Boolean = false,
    iconRes: Painter,
    text: String,
    contentDescription: String? = null,
) {
    Column(
            modifier = modifier.fillMaxWidth()
                .padding(vertical = TMOTheme.spacingScheme.xSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        // The Row receives the caller's modifier as well, so anything the caller sets is applied
        // both here and on the outer Column.
        Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights split the row width 1 to 5. For example, a 360dp row gives the icon 60dp and
            // the text 300dp, so long feature text wraps inside its share.
            Icon(
                    modifier = Modifier.weight(1f),
                    painter = iconRes,
                    contentDescription = contentDescription,
                    tint = TMOTheme.colorScheme.content.primary
            )
            Text(modifier = Modifier.weight(5f),
                    text = text,
                    style = TMOTheme.typeScheme.bodyMedium)
        }
        // Only rows marked isLastItem skip the divider. The padding insets it slightly at both
        // ends and leaves a small gap below the text.
        if (!isLastItem) {
            TMODivider(modifier = Modifier
                .padding(
                        start = TMOTheme.spacingScheme.xxSmall,
                        top = TMOTheme.spacingScheme.small,
                        end = TMOTheme.spacingScheme.xxSmall
                ))
        }
    }
}

/**
 * Design-time preview using the themed wrapper and default states. It shows the layout with empty
 * strings and no bottom sheet.
 */
@Preview(showBackground = true)
@Composable
private fun IntroductionPreview() {
    TMOThemeMagenta {
        OnBoardingScreen(
                onBoardingState = OnBoardingState(),
                eligibleState = EligibilityState(),
                onBoardingEvent = {},
                onEligibilityEvent = {},
                onNavigateToNext = {},
                onError = {}
        )
    }
}
