/*
 * Draws one entry of the home list. It picks a card composable from the item's moduleType and
 * skips the entry unless the item is also the matching model class. Each card gets action objects
 * built from the view model, coroutine scope, list state, tab bar height and modelList, so taps
 * and impressions can act on anchors in the list. Before choosing a card it marks whether the item
 * is fully visible and works out the status bar plus scrollable tab row height in pixels. The
 * first entry gets a top spacer, and a jump group in that position is not drawn.
 */
package com.garnolia.discover.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

import com.google.android.gms.ads.AdListener
import com.meldalio.tworld.feature.discoverinterface.reusableui.card.TWInteractiveCard
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWAdBannerCard
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWAssetCard
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWAssetFullCard
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWAssetFullCardExtraVariant
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWAssetTopCard
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWPrizeCard
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWRevealCard
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.components.AdBanner
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.components.AssetTop
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.Interactive
import com.valsaro.core.model.components.Prize
import com.valsaro.core.model.components.Reveal
import com.valsaro.core.model.models.home.group.JumpGroup
import com.valsaro.core.ui.theme.currentDimensions

import kotlinx.coroutines.CoroutineScope

/**
 * HomeContentListLazyColumnBlock passes the same list as items and modelList; index must be within
 * items or the lookup throws.
 */
@Composable
internal fun HomeContentListItem(
    lazyItemScope: LazyItemScope,
    index: Int,
    items: List<BaseComponent>,
    homeScreenViewModel: HomeScreenViewModel,
    adListener: AdListener,
    sectionVisibleStateList: List<MutableTransitionState<Boolean>>,
    fullyVisibleItems: State<List<Int>>,
    scope: CoroutineScope,
    listState: LazyListState,
    modelList: List<BaseComponent>,
    languageService: LanguageService,
) {
    with(lazyItemScope) {
        val item = items[index]
        // fullyVisibleItems holds lazy positions, where the header item comes first, so list index
        // 2 is checked as position 3; the flag is written onto the shared model object on every
        // composition.
        item.isFullyVisible = fullyVisibleItems.value.contains(index + 1)
        val density = LocalDensity.current
        val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        // The sum is converted with the current density, for example 24dp + 48dp at density 2.75
        // gives 198px, and each anchor-related action below receives this value.
        val tabBarHeight = with(density) {
            (statusBarHeight + LocalTWValues.current.discoverAppBar.scrollableTabRowHeight).toPx()
        }
        val dimensionScheme = TMOTheme.getSpacingScheme()
        // Only the first list entry gets the top spacing, placed above its card inside the same
        // lazy item.
        if (index == 0) {
            Spacer(modifier = Modifier.height(dimensionScheme.topSpacing))
        }
        // An item whose moduleType matches no branch, or whose class does not fit its branch,
        // composes nothing apart from the possible spacer.
        when (item.moduleType) {
            CardType.ASSET.value -> {
                // Asset cards get only an anchor-link click action and no hyperlink handler.
                if (item is AssetModel) {
                    TWAssetCard(
                        item,
                        AnchorLinkClick(item, homeScreenViewModel, scope, listState, tabBarHeight, modelList),
                    )
                }
            }
            CardType.ASSET_TOP.value -> {
                if (item is AssetTop) {
                    // handleHyperlink is called with false here and true for prizes, while the
                    // other cards use its default argument.
                    TWAssetTopCard(
                        homeScreenViewModel.languageService,
                        item,
                        homeScreenViewModel.handleHyperlink(item, false),
                        AssetTopImpressionAction(item, homeScreenViewModel, scope, listState, tabBarHeight, modelList),
                    )
                }
            }
            CardType.ASSET_FULL.value -> {
                if (item is AssetFull) {
                    // Only the EXTRA variant uses the extra-variant card; a null variant falls
                    // through to the standard full card, which gets a click action instead of an
                    // impression action.
                    if (item.variant?.variantName == VariantType.EXTRA) {
                        TWAssetFullCardExtraVariant(
                            item,
                            isFromHomeScreen = false,
                            homeScreenViewModel.handleHyperlink(item),
                            AssetFullImpressionAction(item, homeScreenViewModel, scope, listState, tabBarHeight, modelList),
                        )
                    } else {
                        TWAssetFullCard(
                            item,
                            isFromHomeScreen = false,
                            homeScreenViewModel.handleHyperlink(item),
                            AssetFullClickAction(item, homeScreenViewModel, scope, listState, tabBarHeight, modelList),
                        )
                    }
                }
            }
            CardType.REVEAL.value -> {
                if (item is Reveal) {
                    // The remember call is keyed on item, so the state resets when a different
                    // Reveal is composed in this slot. revealStateAction receives the holder and can replace its
                    // value, and the card draws from the holder instead of from item.
                    val revealCardState = remember(item) {
                        mutableStateOf(item)
                    }
                    // The hyperlink and post-impression handlers still take the original item, not
                    // the holder's current value.
                    TWRevealCard(
                        revealCardState.value,
                        homeScreenViewModel.handleHyperlink(item),
                        RevealAction(item, homeScreenViewModel, revealCardState),
                        RevealPostImpressionAction(item, homeScreenViewModel, scope, listState, tabBarHeight, modelList),
                    )
                }
            }
            CardType.INTERACTIVE.value -> {
                if (item is Interactive) {
                    // Interactive cards get separate handlers for closing the card and for the
                    // call-to-action button, and only the second gets the list state and tab bar
                    // height.
                    TWInteractiveCard(
                        item,
                        CloseCtaInteractiveHandler(homeScreenViewModel, item),
                        CtaButtonActionHandler(homeScreenViewModel, item, scope, listState, tabBarHeight, modelList),
                        homeScreenViewModel.handleHyperlink(item),
                    )
                }
            }
            CardType.PRIZE.value -> {
                if (item is Prize) {
                    // isTalkBackEnabled is false when accessibilityUtils is null and isOnDay is
                    // false when there is no home model; a null gallery location is ignored,
                    // otherwise an anchor handler is built and invoked at once.
                    TWPrizeCard(
                        prize = item,
                        isTalkBackEnabled = homeScreenViewModel.accessibilityUtils?.isTalkBackEnabled() == true,
                        isOnDay = homeScreenViewModel.homeStateFlow.value.homeModel?.isOnDay == true,
                        onButtonClick = CtaButtonOfferHandler(item, homeScreenViewModel, scope, listState, tabBarHeight, modelList),
                        onClickCarousel = PrizeSwipeInteraction(item, homeScreenViewModel),
                        onClickCarouselMenu = PrizeCarouselButtonInteraction(languageService, homeScreenViewModel, item),
                        onLinkClick = homeScreenViewModel.handleHyperlink(item, true),
                        onGalleryCardClick = { location ->
                            location?.let { HomeScreenAnchorLinkHandler(homeScreenViewModel, scope, listState, tabBarHeight, modelList, item)(it) }
                        },
                    )
                    // This runs in an effect keyed on item, so an impression is logged once per
                    // display, not each time this item recomposes.
                    LaunchedEffect(item) {
                        homeScreenViewModel.logMQTTImpression(
                            "Prizes Homescreen Impression", BaseImpressionInfo(moduleType = item.moduleType),
                            item,
                        )
                    }
                }
            }
            CardType.AD_BANNER.value -> {
                if (item is AdBanner) {
                    // The privacy string comes from the signed-in profile's do-not-sell setting; a
                    // missing profile at any level, or any other setting, yields the second value.
                    val attValue =
                        if (homeScreenViewModel.authServiceProvider.getUserProfile()?.profile?.userProfile?.primaryGlobalDoNotSellSetting == "DoNotSell") "1YYN" else "1YNN"
                    TWAdBannerCard(
                        item,
                        adListener,
                        homeScreenViewModel.handleHyperlink(item),
                        adMobPrivacyString = attValue,
                    )
                }
            }
            CardType.JUMP_GROUP.value -> {
                // A jump group at index 0 is skipped, so that entry shows only the spacer;
                // otherwise the card gets all section visibility states and the group's
                // tabPosition.
                if (item is JumpGroup && index != 0) {
                    HomeJumpGroupCard(item, sectionVisibleStateList, item.tabPosition)
                }
            }
        }
    }
}
