/*
 * Builds the Pixel eSIM download instruction screen. The route collects the view model's state,
 * reads the carrier name and re-checks the order status whenever the screen is started, then wraps
 * the content in RootScreenWrapper. The screen uses a ConstraintLayout with three parts: CMS texts
 * at the top, a pager of instruction cards below them, and three buttons pinned to the bottom.
 * Button clicks go out through small callable objects that send tagged events to onEvent and,
 * where needed, open a link or the trouble sheet.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.pixel

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadInstructionState
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimDownloadViewModel
import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButton
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.components.TmoHorizontalPager
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.checkOrderStatus

/**
 * Extracted from ESimDownloadInstructionPixelScreen.
 */
private suspend fun observeOrderStatus(
    lifecycleOwner: LifecycleOwner,
    viewModel: ESimDownloadViewModel,
    goToSuccessScreen: () -> Unit,
    onError: (BFFException) -> Unit,
    uiState: State<ESimDownloadInstructionState>,
) {
    // repeatOnLifecycle runs the block each time the lifecycle reaches STARTED and cancels it when
    // it drops below, so coming back from the background starts a new check. The call suspends
    // until the lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The flag is read again on each start, so no second request begins while one is still
        // running.
        if (!uiState.value.isOrderStatusInProgress) {
            viewModel.checkOrderStatus(goToSuccessScreen, onError)
        }
    }
}

/**
 * Shows the instruction content for the given state without reading a view model, so all data
 * comes in through the parameters and all actions go out through onEvent, openTroubleBottomSheet
 * and onError.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ESimAvailabilityInstructionPixelScreen(
    state: ESimDownloadInstructionState,
    networkOperatorName: String,
    onEvent: (ESimSetupDownloadEvent) -> Unit,
    openTroubleBottomSheet: () -> Unit,
    onError: (BFFException) -> Unit,
) {
    val context = LocalContext.current
    // The page count lambda is re-read by the pager, so the page count follows
    // downloadPixelPagerData. A missing list gives zero pages.
    val instructionPagerState = rememberPagerState(pageCount = PixelPagerCount(state))

    // Children are placed by constraints: the top section at the parent top, the pager under it
    // and the buttons at the parent bottom.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.background.primary)

    ) {
        TopSection(state, networkOperatorName)
        // PagingSectionPixel is a plain function rather than a ConstraintLayoutScope extension, so
        // the scope is passed in explicitly for constrainAs.
        PagingSectionPixel(state, instructionPagerState, this@ConstraintLayout)

        BottomButtonSection(
            state,
            context,
            onEvent,
            openTroubleBottomSheet,
            onError
        )
    }
}

/**
 * Entry point for navigation: it owns the view model, the bottom sheet flag and the
 * lifecycle-bound order check, and hands them to the content.
 */
@Composable
fun ESimDownloadInstructionPixelRoute(
    viewModel: ESimDownloadViewModel = hiltViewModel(),
    goToSuccessScreen: () -> Unit,
    onError: (BFFException) -> Unit,
    navigateHome: () -> Unit
) {
    // Collects only while the lifecycle is at least STARTED; reading uiState.value below makes
    // this route recompose on each new state.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Remembered across recompositions so the sheet keeps its open or closed value.
    val bottomSheetVisibilityState = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Read again on each recomposition of the route and shown under the CMS description.
    val networkOperatorName =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
    // Captured once for the order check, so the check follows this owner's lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Checks the order status again each time the screen is visible
    LaunchedEffect(Unit) {
        // With the Unit key the effect starts once while the route stays in composition, and the
        // check loop runs until the effect is cancelled or the lifecycle ends.
        observeOrderStatus(lifecycleOwner, viewModel, goToSuccessScreen, onError, uiState)
    }

    // While the eSIM downloads, the top bar returns home without a back icon. The route names
    // distinguish the two variants.
    RootScreenWrapper(
        topBarState = if (uiState.value.isLoadingScreenShow) GiffenTopBarState(
            backIconEnabled = false, backPressAction = navigateHome,
            currentRoute = "NETWORK_PASS/DOWNLOAD_ESIM"
        ) else GiffenTopBarState(
            currentRoute = "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL"
        )
    ) {
        // The call builds the content, and the trailing () invokes it at once inside the wrapper's
        // slot.
        ESimDownloadInstructionPixelRouteContent(
            networkOperatorName, viewModel, bottomSheetVisibilityState, onError, context,
            goToSuccessScreen, uiState
        )()
    }
}

/**
 * Draws one instruction card 240 dp high; a null item still draws the card, with every text empty.
 */
@Composable
fun InstructionPagerItem(
    pagerItemState: ESimDownloadViewModel.PixelStepOnePagerItemState?
) {
    val cardTitle = pagerItemState?.cardTitle ?: ""
    val cardContent = pagerItemState?.cardContent ?: ""
    val ctaCancelButtonText = pagerItemState?.ctaCancelButtonText ?: ""
    val ctaOkButtonText = pagerItemState?.ctaOkButtonText ?: ""
    // Modifier order matters: the first padding comes before the clip and background, leaving a
    // gap above and below the card. The last padding comes after them, inside the rounded tertiary
    // background, as the card's inner margin.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp)
            .padding(
                top = TMOTheme.spacingScheme.large,
                bottom = TMOTheme.spacingScheme.large,
            )
            .clip(RoundedCornerShape(28.dp))
            .background(TMOTheme.colorScheme.background.tertiary)
            .padding(TMOTheme.spacingScheme.medium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text =  cardTitle,
            style = TMOTheme.typeScheme.title
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
        Text(
            text = cardContent,
            style = TMOTheme.typeScheme.body
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))

        // Right-aligns the two action labels; only the OK label gets the link color and a medium
        // gap from the cancel label.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = ctaCancelButtonText,
                style = TMOTheme.typeScheme.label
            )
            Text(
                text =  ctaOkButtonText,
                modifier = Modifier.padding(
                    start = TMOTheme.spacingScheme.medium,
                    end = TMOTheme.spacingScheme.extraSmall
                ),
                color = TMOTheme.colorScheme.text.link,
                style = TMOTheme.typeScheme.label
            )

        }
    }
}

@Composable
private fun ConstraintLayoutScope.TopSection(
    state: ESimDownloadInstructionState,
    networkOperatorName: String,
) {
    // References are matched by their id string, so "topSection" here must match the id the pager
    // links to; changing only one of them detaches the pager.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacingScheme.large)
            .constrainAs(ConstrainedLayoutReference("topSection")) {
                centerHorizontallyTo(parent)
                top.linkTo(parent.top)
            }
    ) {
        // A missing CMS block or field shows an empty string rather than failing.
        Text(
            text = state.cmsContentPixel?.title.orEmpty(),
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.extraLarge),
            style = TMOTheme.typeScheme.headline
        )
        Text(
            text = state.cmsContentPixel?.description.orEmpty(),
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.medium),
            style = TMOTheme.typeScheme.body
        )
        // The carrier the phone is on now, as the SIM list in the settings shows it.
        Text(
            text = networkOperatorName,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.small),
            style = TMOTheme.typeScheme.bodyMedium
        )
    }
}

/**
 * Places the pager under the top section and passes each page its card state.
 */
@Composable
private fun PagingSectionPixel(
    state: ESimDownloadInstructionState,
    pagerState: PagerState,
    scope: ConstraintLayoutScope,
) = with(scope) {
    // filterIsInstance keeps only the Pixel card items. A null list stays null, and then every
    // page gets a null item.
    val pagerItems = state.downloadPixelPagerData?.filterIsInstance<ESimDownloadViewModel.PixelStepOnePagerItemState>()
    TmoHorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(ConstrainedLayoutReference("pagingSection")) {
                centerHorizontallyTo(parent)
                top.linkTo(ConstrainedLayoutReference("topSection").bottom)
            },
        contentPadding = PaddingValues(horizontal = TMOTheme.spacingScheme.large),
        pagerState = pagerState,
    ) { page -> PixelPagerContent(pagerItems)(this, page) }
}

/**
 * Stacks the three actions at the bottom of the layout; each click handler is a new object built
 * from the current state on every recomposition.
 */
@Composable
private fun ConstraintLayoutScope.BottomButtonSection(
    state: ESimDownloadInstructionState,
    context: Context,
    onEvent: (ESimSetupDownloadEvent) -> Unit,
    openTroubleBottomSheet: () -> Unit,
    onError: (BFFException) -> Unit,
) {
    // PixelConstraintBlock centers the column and pins its bottom to the parent bottom.
    Column(
        modifier = Modifier.constrainAs(ConstrainedLayoutReference("bottomButtonSection"), PixelConstraintBlock),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shared by all three buttons so they have the same width and spacing.
        val buttonModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacingScheme.large, vertical = TMOTheme.spacingScheme.xxSmall)
        // The button is inactive once the install succeeded, which blocks a second download.
        TMOPrimaryButton(
            text = state.cmsContentPixel?.ctaButtonText.orEmpty(),
            onClick = PixelMySimClick(onEvent, onError),
            modifier = buttonModifier,
            enabled = !state.installEsimSuccess,
        )
        // Sends the browser event, then opens the CMS link if there is one.
        TMOSecondaryButton(
            text = state.cmsContentPixel?.browserLine.orEmpty(),
            onClick = PixelBrowserClick(onEvent, state, context),
            modifier = buttonModifier,
        )
        // Sends the wrong-link event, then asks the caller to open the trouble sheet.
        TMOTertiaryButton(
            label = state.cmsContentPixel?.linkHelp.orEmpty(),
            onClick = PixelWrongLinkClick(onEvent, openTroubleBottomSheet),
            modifier = buttonModifier,
        )
    }
}
