/*
 * Shows the success screen that follows a completed network pass: a full-width graphic, CMS-driven
 * title and descriptions, and a primary button pinned to the bottom. The route composable collects
 * the view model's state and wraps the screen in RootScreenWrapper, which receives the top bar
 * settings and the loading flag. CompleteScreen stacks a scrollable content column above the
 * button with ConstraintLayout. The button does not navigate itself; it sends an event holding
 * both navigation callbacks to the view model. Each CMS text falls back to an empty string while
 * cmsContent is null.
 */
package com.valsaro.prospectexperience.presentation.screens.esimcomplete

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper

@Composable
fun CompleteNetworkPassScreenRoute(
    modifier: Modifier = Modifier,
    viewModel: CompleteViewModel = hiltViewModel(),
    navigateHome: () -> Unit,
    navigateScorecard: () -> Unit
) {
    // Collection follows the lifecycle, so state stops being gathered while the screen is below
    // STARTED, and every new emission recomposes everything below.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // The back arrow reuses navigateHome, so pressing back and the home path end in the same
    // place; currentRoute is a fixed string for this screen.
    RootScreenWrapper(
        topBarState = GiffenTopBarState(backPressAction = navigateHome,
            currentRoute = "NETWORK_PASS/NETWORK_PASS_SUCCESS"),
        loading = uiState.onLoading,
        content = {
            CompleteScreen(
                modifier = modifier,
                viewState = uiState,
                onEvent = viewModel::onEvent,
                navigateHome = navigateHome,
                navigateScorecard = navigateScorecard
            )
        }
    )
}


@Composable
fun CompleteScreen(
    modifier: Modifier = Modifier,
    viewState: CompleteNetworkPassState,
    onEvent: (CompleteEvent) -> Unit,
    navigateHome: () -> Unit,
    navigateScorecard: () -> Unit
) {
    ConstraintLayout(modifier = modifier
        .fillMaxSize()
    ) {

        // Two references let the scroll area be constrained against the button instead of the
        // parent alone.
        val (scrollContainer, switchedDoneBtn) = createRefs()

        Column(modifier = Modifier
            .verticalScroll(rememberScrollState())
            .constrainAs(scrollContainer) {
                centerHorizontallyTo(parent)
                top.linkTo(parent.top)
                // Linking the bottom to the button's top bounds the scroll area above the button,
                // so long text scrolls rather than running under the pinned button.
                bottom.linkTo(switchedDoneBtn.top)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            CompleteMainContentView(state = viewState)
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.contentPadding))
            // The second description sits below the main content with its own horizontal padding,
            // because CompleteMainContentView pads only its text column.
            Text(
                text = viewState.cmsContent?.description2 ?: "",
                modifier = Modifier.padding(
                    horizontal = TMOTheme.spacingScheme.contentPadding
                ),
                style = TMOTheme.typeScheme.bodySmall,
                textAlign = TextAlign.Start
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(switchedDoneBtn) {
                    centerHorizontallyTo(parent)
                    // The button column is anchored only to the parent's bottom, so its height
                    // comes from the button and its padding.
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The click passes navigateHome and navigateScorecard inside the event, so whichever
            // destination is chosen is decided in the view model's onEvent handling, not here.
            TMOPrimaryButton(
                text = viewState.cmsContent?.ctaText ?: "",
                onClick = {
                    onEvent.invoke(
                        CompleteEvent.OnInitiateNetworkAuthentication(
                            navigateHome,
                            navigateScorecard
                        )
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()

                    .padding(
                        horizontal = TMOTheme.spacingScheme.buttonHorizontalPadding,
                        vertical = TMOTheme.spacingScheme.itemSpacing
                    )
            )
        }
    }
}

@Composable
fun CompleteMainContentView(modifier: Modifier = Modifier, state: CompleteNetworkPassState) {
    // wrapContentSize lets this column size to its children inside the scroll container.
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null contentDescription marks the graphic as decorative for accessibility;
            // FillWidth scales it to the screen width while keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.complete_network_pass_success_graphic),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and description share this padded column, separated by itemSpacing.
            Text(
                text = state.cmsContent?.title ?: "",
                style = TMOTheme.typeScheme.title,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.itemSpacing))
            Text(
                text = state.cmsContent?.description ?: "",
                style = TMOTheme.typeScheme.body,
                textAlign = TextAlign.Start
            )
        }
    }
}

@Preview(showBackground = true )
@Composable
fun PreviewCompleteScreen() {
    TMOThemeMagenta {
        // The preview uses a default-constructed state and no-op callbacks, so the texts show
        // whatever that default holds, or empty strings if its cmsContent is null.
        CompleteScreen(
            onEvent = {},
            modifier = Modifier.fillMaxSize(),
            navigateHome = {},
            navigateScorecard = {},
            viewState = CompleteNetworkPassState(),
        )
    }
}
