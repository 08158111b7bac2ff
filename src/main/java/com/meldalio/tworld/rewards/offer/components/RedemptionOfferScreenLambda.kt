/*
 * Composes a reward redemption offer screen from state the caller passes into the constructor: a
 * hero pager with the offer content, a bottom card whose button text and icon depend on the reward
 * status, a top app bar, and a modal bottom sheet. The class holds every dependency and `invoke`
 * reads `uiState` and the view model on each recomposition, so the screen follows the state's
 * loading, claim and error flags. Several `MutableState` fields are shared with the caller and
 * written from here, such as `contentHeight`, `heroViewComponent`, `showProgressIndicator` and the
 * nested `showBottomSheet` flag. Clicks on the card go to an `IncentiveClickHandler` built with
 * the same shared flags, and the sheet reads them back to decide what to show.
 */
package com.meldalio.tworld.rewards.offer.components

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.rewards.R
import com.meldalio.tworld.rewards.offer.RedemptionUIState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.models.redemption.Components
import com.valsaro.core.ui.common.ext.screenHeightPercent
import com.valsaro.core.ui.theme.currentDimensions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-ins cover the Material 3 `ModalBottomSheet` and `SheetState` and the foundation pager
 * and snap fling APIs used below.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
internal class RedemptionOfferScreenLambda(
    private val screenHeight: Float,
    private val uiState: State<RedemptionUIState>,
    private val heroViewHeightDefault: Int,
    private val contentHeight: MutableState<Dp>,
    private val showProgressIndicator: MutableState<Boolean>,
    private val paddingValues: PaddingValues,
    private val viewModel: RedemptionViewModel,
    private val heroViewComponent: MutableState<Components>,
    private val languageService: LanguageService?,
    private val locationParameters: Ref.ObjectRef<LocationParameters?>,
    private val incentiveId: String,
    private val activity: Activity,
    private val location: Ref.ObjectRef<Location?>,
    private val showChoiceDialog: MutableState<Boolean>,
    private val context: Context,
    private val showBottomSheet: MutableState<MutableState<Boolean>>,
    private val sheetState: SheetState,
    private val focusRequester: FocusRequester,
    private val coroutineScope: CoroutineScope,
) {
        /**
         * Builds the screen as two layers in one Box. The first layer is a Column with the hero
         * area and the bottom card. The second is drawn above it and holds the top bar and the
         * modal sheets. Every branch reads `uiState.value`, so any change to the UI state
         * recomposes the whole tree.
         */
        @Composable
        operator fun invoke() {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .height(screenHeight.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // This is the only weighted child of its Column, so the unweighted bottom card
                    // Box is measured first and the hero area takes whatever height is left.
                    Column(modifier = Modifier.fillMaxSize().weight(7f)) {
                        // If any link in the chain from offer detail to hero components is null,
                        // the hero area stays empty, though the bottom card still renders.
                        uiState.value.offerDetail?.incentive?.page?.heroView?.module?.components?.let { heroViewData ->

                            val pagerState = rememberPagerState(pageCount = { heroViewData.size })
                            // The status bar inset falls back to the theme's large spacing when
                            // the system reports a zero inset, so the hero still clears the top of
                            // the screen.
                            val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                                .takeIf { it != 0.dp } ?: TMOTheme.getSpacingScheme().large

                            // Worked example: if `screenHeightPercent` yields 300.dp and the inset
                            // is 24.dp, then heroHeight is 324.dp. With `contentHeight` at 200.dp,
                            // heroModuleHeight is 224.dp and adjustedHeroHeight is 224 + 30 =
                            // 254.dp.
                            val heroHeight = screenHeightPercent(heroViewHeightDefault) + topInset
                            // The hero is shortened by half the measured content height, because
                            // the content list below is padded vertically by that same half.
                            val heroModuleHeight = heroHeight - (contentHeight.value / 2)
                            val adjustedHeroHeight = heroModuleHeight + (contentHeight.value * 0.15f)
                            // Shows the real hero list once loading finishes, or while loading
                            // after a claim click. In any other loading state, only a padded
                            // shimmer is shown.
                            if (uiState.value.isClaimClicked || !uiState.value.isLoading) {
                                // The full page progress indicator sits in the same Column as the
                                // list, ahead of it. It is cleared further down once loading ends
                                // or the sheet opens.
                                if (showProgressIndicator.value) {
                                    TWFullPageProgressIndicator()
                                }
                                // The negative spacing equals adjustedHeroHeight, so consecutive
                                // items overlap by that amount instead of being spaced apart.
                                LazyColumn(
                                    verticalArrangement = Arrangement.spacedBy(-adjustedHeroHeight),
                                    state = rememberLazyListState(),
                                ) {
                                    item {
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .fillMaxHeight()
                                                .padding(paddingValues)
                                        ) {
                                            // This list state starts at the first item with zero
                                            // offset, and the snap fling behavior is built from
                                            // the same state. Both must stay paired with the inner
                                            // LazyColumn that uses them.
                                            val listState =
                                                rememberLazyListState(0, 0)
                                            val snapFlingBehavior = rememberSnapFlingBehavior(listState)
                                            HeroContent(
                                                heroModuleHeight = heroModuleHeight,
                                                pages = heroViewData,
                                                pagerState = pagerState,
                                                isLoading = uiState.value.isLoading
                                            ) { heroPagerData ->
                                                val assetId = viewModel.getHeroViewData(heroPagerData)
                                                // Keyed on the asset id, so the product image
                                                // request runs once per distinct id and is not
                                                // repeated on every recomposition of the same page.
                                                LaunchedEffect(assetId) {
                                                    viewModel.callProductImage(assetId)
                                                }
                                                // Publishes the page being composed to the caller
                                                // through shared state. With several pages composed,
                                                // the last one composed is the value that remains.
                                                heroViewComponent.value = heroPagerData
                                                // The peek content gets a copy with the module `url`
                                                // replaced. The `heroPagerData` object itself, which
                                                // was stored above, keeps its original url.
                                                PeekPageContent(
                                                    page = heroPagerData.copy(module = heroPagerData.module.copy(url = "")),
                                                    modifier = Modifier.fillMaxSize(),
                                                    alpha = 1f
                                                )
                                            }
                                            // When the state carries an error message, the content
                                            // measurer and its list are skipped. `contentHeight`
                                            // then keeps its last value, and the hero sizing and
                                            // top bar height still read it.
                                            if (uiState.value.errorMessage == null) {
                                                ContentHeightMeasurer(
                                                    contentHeight = contentHeight,
                                                    reservedBottomRoom = 100f.dp,
                                                ) {
                                                    // Main content surface
                                                    LazyColumn(
                                                        state = listState,
                                                        flingBehavior = snapFlingBehavior,
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .padding(vertical = contentHeight.value / 2)
                                                            .fillMaxHeight(),
                                                    ) {
                                                        // Shimmer
                                                        item {
                                                            // This branch is only reached while loading when the
                                                            // claim was clicked, since the outer check admits
                                                            // loading only in that case.
                                                            if (uiState.value.isLoading) {
                                                                RedemptionHeroViewShimmer(
                                                                    modifier = Modifier.fillMaxSize()
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                RedemptionHeroViewShimmer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = TMOTheme.getSpacingScheme().large,
                                            end = TMOTheme.getSpacingScheme().large,
                                            bottom = TMOTheme.getSpacingScheme().large
                                        )
                                )
                            }
                        }
                    }

                    // Bottom sheet card, or its shimmer while the offer is loading.
                    Box {
                        // The cases are checked in order and the first match wins. "UNCLAIMED"
                        // selects the primary action title for any reward type. For a "PRIZE",
                        // "PENDING" and "REDEEMED" select the secondary cancel title and "CLAIMED"
                        // selects the primary title. Any other combination falls back to the
                        // localized copy card details string.
                        val bottomSheetText = when {
                            viewModel.getRewardStatus() == "UNCLAIMED" -> viewModel.getPrimaryActionTitle()

                            viewModel.getRewardType() == "PRIZE" && viewModel.getRewardStatus() == "PENDING" -> viewModel.getSecondaryCancelTitle()

                            viewModel.getRewardType() == "PRIZE" && viewModel.getRewardStatus() == "CLAIMED" -> viewModel.getPrimaryActionTitle()

                            viewModel.getRewardType() == "PRIZE" && viewModel.getRewardStatus() == "REDEEMED" -> viewModel.getSecondaryCancelTitle()

                            else -> languageService.getFormattedString(R.string.lo_redemtion_offer_details_copy_card_details)
                        }

                        // A missing reward or an "EXPIRED" status overrides the choice above with
                        // the secondary cancel title. For example, a "PRIZE" with status "CLAIMED"
                        // but no reward still gets the cancel title.
                        var finalBottomSheetText = if (
                            viewModel.getReward() == null || viewModel.getRewardStatus() == "EXPIRED"
                        ) {
                            viewModel.getSecondaryCancelTitle()
                        } else {
                            bottomSheetText
                        }
                        // An empty title from the view model is replaced by the localized copy
                        // code string, so the button text never ends up empty from this path.
                        if (finalBottomSheetText.isEmpty()) {
                            finalBottomSheetText =
                                languageService.getFormattedString(R.string.lo_redemtion_offer_details_copy_code)
                        }
                        val bottomSheetDesc = uiState.value.offerDetail?.incentive?.page?.meta?.statusMessage ?: ""
                        // Uses the same condition as the override above and is passed to the card
                        // as `isOffDayOrExpired`.
                        val bottomSheetVisiblity =
                            viewModel.getReward() == null || viewModel.getRewardStatus() == "EXPIRED"
                        // Only an unclaimed reward gets the arrow icon. Every other status,
                        // including a null one, gets the chevron.
                        val statusIconBottomSheetID = if (viewModel.getRewardStatus() == "UNCLAIMED") R.drawable.ic_arrow else R.drawable.ic_chevron_up

                        // `&&` binds before `||`, so the card shows whenever loading has finished.
                        // During loading it shows only after a claim click, and only when the
                        // location parameters are absent or `isAutoSave` is not true. Otherwise
                        // the card's shimmer is shown.
                        if (uiState.value.isClaimClicked && locationParameters.element?.isAutoSave != true || !uiState.value.isLoading) {
                            // A reward counts as physical only when its redemption method equals
                            // "PHYSICAL", ignoring case. A null reward or method gives false.
                            BottomSheetCard(
                                offerState = viewModel.getRewardStatus(),
                                statusIcon = statusIconBottomSheetID,
                                message = bottomSheetDesc,
                                buttonText = finalBottomSheetText,
                                isOffDayOrExpired = bottomSheetVisiblity,
                                isPrizePhysical = viewModel.getReward()?.redemptionMethod?.equals("PHYSICAL", ignoreCase = true) == true,
                                bottomSheetCardHeight = ViewModelBottomPaddingUpdater(viewModel),
                                onButtonClick = IncentiveClickHandler(
                                    incentiveId, viewModel, activity, location, showChoiceDialog,
                                    Ref.ObjectRef<String>().apply { element = finalBottomSheetText },
                                    context, showProgressIndicator, showBottomSheet
                                ),
                            )
                        } else {
                            // Placeholder shown in the card's place while the conditions above
                            // keep the card hidden.
                            BottomSheetShimmerView(modifier = Modifier
                                .fillMaxWidth()
                                .padding(TMOTheme.getSpacingScheme().large))
                        }
                    }
                }
                // Top app bar over a background that fades out towards the bottom.
                Column(modifier = Modifier.fillMaxSize()) {
                    // The top bar strip is one fifth of the measured content height. The gradient
                    // is applied only after loading: it stays solid black for the first 10% of the
                    // strip and then fades to fully transparent at the bottom.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(contentHeight.value / 5)
                            .then(
                                if (!uiState.value.isLoading) {
                                    Modifier.background(
                                        brush = Brush.verticalGradient(
                                            0f to Color.Black,
                                            0.1f to Color.Black,
                                            1f to Color.Black.copy(alpha = 0f)
                                        )
                                    )
                                } else {
                                    Modifier
                                }
                            )
                    ) {
                        // Closing finishes the hosting activity. The chat icon hands the same
                        // activity to the view model to launch the chat screen.
                        RedemptionTopAppBar(
                            title = uiState.value.offerDetail?.incentive?.page?.meta?.partnerLogo,
                            partnerName = viewModel.getPartner(),
                            onCloseIconClick = { activity.finish() },
                            onChatIconClick = { viewModel.launchLPChatScreen(activity) },
                            enableChatBot = uiState.value.enableChatBot,
                            isChatLoading = uiState.value.isChatLoading,
                            unreadMessageCount =uiState.value.unreadMessageBadgeCount
                        )
                    }

                    // Brightness is tied to the sheet state only when the offer has a scanner
                    // code. Without one, the call is skipped entirely.
                    if (viewModel.hasScannerCode()) {
                        syncBrightnessWithSheet(sheetState, activity)
                    }
                    // Writing state during composition clears the progress indicator as soon as a
                    // recomposition sees loading finished.
                    if (!uiState.value.isLoading) {
                        showProgressIndicator.value = false
                    }
                    // `showBottomSheet` wraps an inner state. Both sheet variants and the Back key
                    // handler read and clear the inner `value`, so the holder itself is never
                    // replaced here.
                    if (showBottomSheet.value.value) {
                        val contentLocale = uiState.value.offerDetail?.incentive?.page?.meta?.contentLocale
                        // Opening the sheet also clears the progress indicator, whether or not
                        // loading has finished.
                        showProgressIndicator.value = false
                        // On error, the sheet opens with the default container color and shows
                        // the error card.
                        if(uiState.value.errorMessage != null) {
                            // Both sheet variants use the same `sheetState` and dismiss by
                            // clearing the inner flag, so a swipe or scrim tap closes either one
                            // the same way.
                            ModalBottomSheet(
                                onDismissRequest = { showBottomSheet.value.value = false },
                                sheetState = sheetState,
                                contentColor = TMOTheme.getColorScheme().text.primary,
                                dragHandle = {},
                            ) {
                                // `BottomSheetErrorContent` is built as an object and called with
                                // the sheet's column scope as its receiver.
                                BottomSheetErrorContent(viewModel, context, uiState, showBottomSheet)(this)
                            }
                        } else {
                            // The height is capped at the screen height minus the theme's bottom
                            // sheet top offset. Focus modifiers are attached so the sheet can take
                            // the Back key events handled below.
                            ModalBottomSheet(
                                onDismissRequest = { showBottomSheet.value.value = false },
                                sheetState = sheetState,
                                containerColor = if (isSystemInDarkTheme()) TMOTheme.getColorScheme().background.inverse else TMOTheme.getColorScheme().background.primary,
                                contentColor = Color.White,
                                modifier = Modifier
                                    .heightIn(max = screenHeight.dp - currentDimensions().bottomSheetTopOffset)
                                    .focusRequester(focusRequester)
                                    .focusable()
                                    .onKeyEvent {
                                        // `onKeyEvent` receives both key down and key up events,
                                        // and this check does not look at the event type, so a
                                        // Back press runs the branch for each event it gets.
                                        if (it.key == Key.Back) {
                                            // `hide()` is a suspend function, so it runs in the
                                            // supplied scope. The flag is cleared at once rather
                                            // than after the hide animation finishes.
                                            coroutineScope.launch {
                                                sheetState.hide()
                                            }
                                            showBottomSheet.value.value = false
                                        }
                                        // Returning false marks the event as unconsumed, so it
                                        // keeps propagating to other handlers after the sheet
                                        // reacts.
                                        false
                                    },
                                dragHandle = {},
                            ) {
                                // Calls the content object's composable `invoke` inside the
                                // sheet's column scope.
                                with(BottomSheetContent(viewModel, incentiveId, context)) { invoke() }
                            }
                        }
                    }
                    // Runs once when this content enters the composition.
                    // Updates the context state in the ViewModel.
                    LaunchedEffect(Unit) {
                        viewModel.updateContext(activity)
                    }
                }
            }
        }
    }
