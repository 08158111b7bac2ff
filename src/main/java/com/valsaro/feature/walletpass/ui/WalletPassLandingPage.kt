/*
 * Shows the wallet pass landing screen for a location passed in as a JSON string. The string is
 * parsed into a Location, stored in the view model, and its incentive and campaign parameters are
 * filled in from the matching campaign before the UI state is read. The view model's uiState then
 * picks the branch. Disabled and no-campaign states close the screen, while an unauthenticated
 * retry closes it and reopens the same location with authentication required. The landing page
 * state shows the landing content, with an optional Google Wallet button bar that creates the pass
 * when tapped.
 */
package com.valsaro.feature.walletpass.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.ui.components.TMTGoogleWalletButton
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.feature.walletpass.R
import com.garnolia.discover.landingpage.LandingPageView
import timber.log.Timber

@Composable
fun WalletPassLandingPage(
    viewModel: WalletPassViewModel = hiltViewModel(),
    location: String
) {
    // Only JsonSyntaxException is caught, so malformed JSON logs the error and yields null, which
    // skips every location update below. Any other exception propagates. Parsing and the updates
    // run each time this function recomposes.
    val locationObject: Location? = try {
        Gson().fromJson(location, Location::class.java)
    } catch (exception: JsonSyntaxException) {
        Timber.e(exception)
        null
    }

    if (locationObject != null) {
        // The parsed location is stored before findCampaign is called, and the campaign fallbacks
        // below edit that stored copy.
        viewModel.updateLocation(locationObject)
        // params keeps the incoming parameters, so each fallback decision is based on what arrived
        // in the JSON, not on values written by the earlier updates.
        val params = locationObject.parameters
        val campaign = viewModel.findCampaign()

        // Complete the stored location parameters with the campaign configuration
        if (campaign != null) {
            // When the helper returns null, the field is left unchanged. Each update reads the
            // location back from walletPassState, so a later copy builds on the stored value. If
            // the stored location is null, null is passed to updateLocation. If only its
            // parameters are null, the location is kept with null parameters.
            WalletPassViewModel.valueOrNonBlankFallback(params?.incentiveId, campaign.landingPage?.incentiveId)?.let {
                viewModel.updateLocation(
                    viewModel.walletPassState.value.location?.copy(
                        parameters = viewModel.walletPassState.value.location?.parameters?.copy(
                            incentiveId = it
                        )
                    )
                )
            }
            WalletPassViewModel.valueOrNonBlankFallback(params?.campaignName, campaign.name)?.let {
                viewModel.updateLocation(
                    viewModel.walletPassState.value.location?.copy(
                        parameters = viewModel.walletPassState.value.location?.parameters?.copy(
                            campaignName = it
                        )
                    )
                )
            }
            WalletPassViewModel.valueOrNonBlankFallback(params?.campaignId, campaign.id)?.let {
                viewModel.updateLocation(
                    viewModel.walletPassState.value.location?.copy(
                        parameters = viewModel.walletPassState.value.location?.parameters?.copy(
                            campaignId = it
                        )
                    )
                )
            }
        }
    }

    // Navigating to a Location named "close" is the shared exit used by the disabled, no-campaign
    // and retry branches.
    val navBack: () -> Unit = {
        val closeLocation = Location("close")
        viewModel.navigationManager.navigateToLocation(closeLocation)
    }

    // States not matched below render nothing.
    when (val uiState = viewModel.uiState.value) {
        WalletPassUiState.Disabled -> {
            LaunchedEffect(Unit) {
                navBack()
            }
        }

        is WalletPassUiState.NoCampaignData -> {
            LaunchedEffect(Unit) {
                viewModel.analyticsHelper.logNoCampaignData(uiState.parameters)
                navBack()
            }
        }

        is WalletPassUiState.UnAuthRetry -> {
            // The current page is closed first, then the same location is reopened with requiresAuth set
            // to true in its scope.
            LaunchedEffect(Unit) {
                navBack()
                // Only scope.requiresAuth is changed; the rest of the location and its scope are
                // reused as received.
                val loc = uiState.location.copy(scope = uiState.location.scope.copy(requiresAuth = true))
                viewModel.navigationManager.navigateToLocation(loc)
            }
        }

        is WalletPassUiState.LandingPage -> {
            val analyticsHelper = viewModel.analyticsHelper
            // Keyed on Unit, so the screen view and wallet pass impression are logged once each
            // time this branch enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                analyticsHelper.logScreenView()
                val source = uiState.parameters?.source
                analyticsHelper.logWalletPassImpression(source, uiState.campaign)
            }
            Scaffold(
                modifier = Modifier
                    .safeDrawingPadding()
                    .testTag(NavigationBase.walletPass.route),
                bottomBar = {
                    if (uiState.isBottomBarVisible) {
                        // The context is read here, in composable scope, because the onClick
                        // lambda is not composable and cannot read LocalContext itself.
                        val context = LocalContext.current
                        // This effect sits inside the visibility check, so the add-to-wallet
                        // impression is logged again whenever the bar leaves and re-enters
                        // composition.
                        LaunchedEffect(Unit) {
                            val source = uiState.parameters?.source
                            analyticsHelper.logAddToWalletImpression(source, uiState.campaign)
                        }
                        // The label is resolved during composition so the click handler can pass
                        // the same text to analytics.
                        val buttonText = stringResource(id = R.string.add_to_google_wallet)
                        BottomBar(
                            onClick = {
                                analyticsHelper.logGoogleWalletButtonClick(uiState.parameters)
                                val source = uiState.parameters?.source
                                analyticsHelper.logAddToWalletClickEvent(buttonText, source, uiState.campaign)
                                viewModel.createWalletPass(context, uiState.parameters)
                            }
                        )
                    }
                },
                content = { paddingValues ->
                    LandingPageView(
                        modifier = Modifier
                            .consumeWindowInsets(paddingValues)
                            .padding(bottom = currentDimensions().contentPadding),
                        viewModel = viewModel,
                        incentiveId = uiState.parameters?.incentiveId,
                        showProgressIndicator = uiState.showProgressIndicator
                    )
                }
            )
        }

        else -> {}
    }
}

@Composable
fun BottomBar(
    onClick: () -> Unit = {}
) {
    // The box spans the full width on the primary background colour. The button's own
    // align(Alignment.Center) overrides the TopStart contentAlignment.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(TMOTheme.colorScheme.background.primary)
            .padding(currentDimensions().contentPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // The click handler is passed through unchanged. The test tag set through semanticModifier
        // lets UI tests find this button.
        TMTGoogleWalletButton(
            modifier = Modifier
                .width(currentDimensions().buttonMinWidth)
                .fillMaxWidth(0.8f)
                .align(Alignment.Center)
                .semanticModifier(testTag = "wallet_pass_button_add"),
            onClick = onClick
        )
    }
}
