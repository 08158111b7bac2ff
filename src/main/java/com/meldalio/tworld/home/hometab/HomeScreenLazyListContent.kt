/*
 * Builds the home tab's scrolling feed by adding items to a LazyListScope in a fixed top-to-bottom
 * order. The order runs from header and top dynamic cards, through order status, billing, network
 * pass, Tuesday, Magenta, hero, discover and connect widgets, to offers, bottom dynamic cards and
 * marketing. Each block is gated by flags read from one HomeScreenState, and each item sends user
 * actions through the shared onEvent callback. The class is itself a function from LazyListScope
 * to Unit, so it can be passed where a LazyColumn expects its content lambda.
 */
package com.meldalio.tworld.home.hometab

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.meldalio.tworld.campaigninterface.campaignReusable.CampaignReusable
import com.meldalio.tworld.feature.discoverinterface.IDiscoverInboxReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverMagentaStatusWidgetReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverWalletReusableInterface
import com.meldalio.tworld.hsiinterface.reusables.IHSIAdminPasswordManageGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIManageMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSISetupMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.scamshieldinterface.models.IScamShieldWidgetReusableInterface
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.billinginterface.resuableui.IBillingCard
import com.valsaro.dynamiccards.domain.model.DynamicCardTargetPage
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.feature.commerceinterface.reusables.IOrderStatusCard
import com.valsaro.prospectexperience.shared.ui.NetworkPassWidgetInterface

/**
 * Holds the state and every widget implementation as constructor values, so invoke takes only the
 * list scope and each item lambda captures what it needs from these fields.
 */
class HomeScreenLazyListContent(
    private val state: HomeScreenState,
    private val orderStatusCard: IOrderStatusCard,
    private val billingCardWidget: IBillingCard,
    private val onEvent: (HomeScreenEvent) -> Unit,
    private val languageService: LanguageService,
    private val networkPassWidgetInterface: NetworkPassWidgetInterface,
    private val lifecycleOwner: LifecycleOwner,
    private val discoverWalletComponent : IDiscoverWalletReusableInterface,
    private val discoverInboxWidget : IDiscoverInboxReusableInterface,
    private val discoverMagentaStatusWidget : IDiscoverMagentaStatusWidgetReusableInterface,
    private val mHSIShimmers: IHSIShimmers,
    private val connectGatewayInfoCard : IHSIGateway,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val connectManageMyGatewayCard: IHSIManageMyGatewayCard,
    private val connectAdminPasswordManageGatewayCard: IHSIAdminPasswordManageGatewayCard,
    private val gatewayIHSIGatewayNotConnectedCard: IHSIGatewayNotConnectedCard,
    private val connectSetupMyGatewayCard: IHSISetupMyGatewayCard,
    private val scamShieldWidgetUi: IScamShieldWidgetReusableInterface,
    private val webViewState: MutableState<WebView?>,
    private val campaignReusable: CampaignReusable
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        val state = state

        // Keys must be unique across the whole list, since a LazyColumn rejects duplicate keys;
        // items added without a key are tracked by position instead.
        lazyColumn.item(
            key = HomeScreenItemKeys.HOME_HEADER_WIDGET.value,
            content = { HeaderTextLambda() },
        )

        // Dynamic cards are emitted twice from the same list: here with TOP placement and a
        // what's-new refresh handler, and near the end with BOTTOM placement and
        // OfferSectionRefreshComplete. The placement argument is what tells the two calls apart.
        if (state.showDynamicCards) {
            dynamicCardsUi(
                lazyListScope = lazyColumn,
                cardItems = state.dynamicCards,
                targetPage = DynamicCardTargetPage.HOME_LANDING_PAGE.value,
                languageService = languageService,
                onCardItemClickEvent = WhatsNewSectionRefresh(onEvent),
                sectionPlacement = SectionPlacement.TOP
                )
        }

        // Added on every pass regardless of state flags, under a literal key rather than a
        // HomeScreenItemKeys value.
        lazyColumn.item(
            key = "ORDER_STATUS",
            content = { OrderStatusCardItem(orderStatusCard, state, onEvent)(this) }
        )

        if (state.showBillingWidget) {
            val keys = HomeScreenItemKeys.BILLING_WIDGET
            // Using the key as contentType too means Compose reuses this slot's composition only
            // for an item of the same widget type.
            lazyColumn.item(
                key = keys.value,
                contentType = keys.value,
                content = { BillingCardItem(state, billingCardWidget, onEvent)(this) }
            )
        }

        if (state.showNetworkPass){
            val keys = HomeScreenItemKeys.NETWORK_PASS
            // Here the enum entry itself is the key and contentType, where most other items pass
            // its value.
            lazyColumn.item(
                key = keys,
                contentType = keys,
                content = { NetworkPassItem(networkPassWidgetInterface, state, onEvent)(this) }
            )
        }

        if (state.showTuesdayHeader) {
            lazyColumn.item(
                key = HomeScreenItemKeys.TUESDAY_HEADER_WIDGET,
                content = { with(TuesdaySectionItem(languageService)) { Content() } },
            )
        }
        // hideMagentaAndOffers overrides showMagentaWidget; the same flag also suppresses the
        // campaign widget and the offers condition of the offer header below.
        if (!state.hideMagentaAndOffers && state.showMagentaWidget) {
            val keys = HomeScreenItemKeys.MAGENTA_WIDGET
            lazyColumn.item(
                key = keys.value,
                contentType = keys.value,
                content = { MagentaItemUi(discoverMagentaStatusWidget, state)(this) }
            )
        }

        // Both the flag and a non-null hero widget are required, so setting the flag before the
        // widget data arrives adds nothing.
        if (state.showHeroWidget && state.tuesdayHeroWidget != null) {
            val keys = HomeScreenItemKeys.HERO_WIDGET
            lazyColumn.item(
                key = keys.value,
                contentType = keys.value,
                content = {
                    with(TuesdayItemUiSection(onEvent, languageService, state, lifecycleOwner)) { Content() }
                }
            )
        }
        // Both discover widgets share this outer gate; each then checks its own flag, so either
        // can appear alone.
        if (!state.isPersonalContentHidden() && state.showDiscoverWidgets) {
            if (state.showMyStuffWidget) {
                val keys = HomeScreenItemKeys.MY_STUFF_WIDGET
                lazyColumn.item(
                    key = keys.value,
                    contentType = keys.value,
                    content = {
                        with(TuesdayItemUiWalletSection(discoverWalletComponent, state, onEvent)) { Content() }
                    }
                )
            }
            if (state.showInboxWidget) {
                val keys = HomeScreenItemKeys.INBOX_WIDGET
                lazyColumn.item(
                    key = keys.value,
                    contentType = keys.value,
                    content = {
                        with(TuesdayItemUiInboxSection(discoverInboxWidget, state, onEvent)) { Content() }
                    }
                )
            }
        }
        // The connect header appears only when the section is enabled and at least one part below
        // would draw something. Example: showConnectSection true, kids-watch list empty,
        // showScamShield false, showHsiCards true, isHsiLoading false and hsiCards an empty list
        // give hasRouterState true, so the header sits above a single manage card.
        val isConnectVisible = !state.isPersonalContentHidden() && state.showKidsWatchWidgets && state.kidsWatchWidgets().isNotEmpty()
        val hasRouterState  = state.showHsiCards && (state.isHsiLoading || state.hsiCards != null)
        // Only the header reads showConnectSection; the kids-watch, HSI and scam shield blocks
        // below check their own flags.
        val shouldShowHeader = state.showConnectSection && (isConnectVisible || state.showScamShield || hasRouterState)

        if (shouldShowHeader) {
            lazyColumn.item(
                key = HomeScreenItemKeys.CONNECT_HEADER_WIDGET.value,
                content = { KidsWatchTitleLambda() }
            )
        }

            // One click handler is built here and shared by every kids-watch row.
            val connectSection = ConnectSectionClick(onEvent)
            if (!state.isPersonalContentHidden() && state.showKidsWatchWidgets) {
                val list = state.kidsWatchWidgets()
                if (list.isNotEmpty()) {
                    // Rows have no key, so they are identified by index, and their content type is
                    // derived from the list through KidsWatchItemsContentType.
                    lazyColumn.items(
                        count = list.size,
                        key = null,
                        contentType = KidsWatchItemsContentType(list),
                        itemContent = { index -> KidsWatchItemContent(list, connectSection)(this, index) }
                    )

                }
            }

            // This keyless spacer is added on every pass, whether or not any connect item precedes
            // it.
            lazyColumn.item(
                content = { SpacerLambdaOne() }
            )
            // There are four outcomes. Loading shows one shimmer item, a non-empty list gives one
            // item per card, an empty list gives a single manage-gateway card, and a null list
            // while not loading adds nothing.
            if (state.showHsiCards) {
                if (state.isHsiLoading) {
                    lazyColumn.item(content = { HSICardsSectionShimmerItem(mHSIShimmers)(this) })
                } else if (state.hsiCards != null) {
                    val cards = state.hsiCards
                    if (cards.isNotEmpty()) {
                        // Each row's contentType is computed from its index into cards. Each row
                        // is handed the full list, the state, onEvent, the router communication
                        // manager and every HSI card implementation.
                        lazyColumn.items(
                            count = cards.size,
                            key = null,
                            contentType = { index -> HSICardsSectionItemsDefault3({ HSICardsSectionItemsDefault1.invoke(it) }, cards).invoke(index) },
                            itemContent = { index ->
                                HSICardsSectionItemsDefault4(
                                cards,
                                state,
                                connectManageMyGatewayCard,
                                onEvent,
                                connectAdminPasswordManageGatewayCard,
                                gatewayIHSIGatewayNotConnectedCard,
                                connectSetupMyGatewayCard,
                                routerCommunicationManager,
                                connectGatewayInfoCard
                                )(this, index)
                            }
                        )
                    } else {
                        lazyColumn.item(
                            content = { HSICardsSectionManageItem(connectManageMyGatewayCard, onEvent)(this) }
                        )
                    }
                }
            }

            if (state.showScamShield) {
                val keys = HomeScreenItemKeys.SCAM_SHIELD
                lazyColumn.item(
                    key = keys.value,
                    contentType = keys.value,
                    content = { ScamShieldItem(scamShieldWidgetUi, state, onEvent)(this) }
                )
            }

            // The header appears when any of three conditions holds. Example: with dynamic cards
            // off, showOfferHeader false, and offers enabled and not hidden, it stays absent while
            // hasOffers is false, and it is added on the first pass after hasOffers turns true.
            val showHeader =
                state.showDynamicCards ||
                        (state.showOffers && !state.hideMagentaAndOffers && state.hasOffers) ||
                        state.showOfferHeader
            if (showHeader) {
                lazyColumn.item(
                    key = HomeScreenItemKeys.OFFER_HEADER_WIDGET.value,
                    content = { OfferSectionItem(languageService)(this) }
                )

                // This spacer is added only together with the offer header.
                lazyColumn.item(
                    content = { SpacerLambdaTwo() }
                )
            }

            // The campaign widget reports whether it has offers, which the header above waits for.
            if (state.showOffers && state.isCampaignEnabled && !state.hideMagentaAndOffers) {
                // Requires isCampaignEnabled as well as showOffers, so offers can be on while no
                // campaign item is added.
                val keys = HomeScreenItemKeys.CAMPAIGN_WIDGET
                lazyColumn.item(
                    key = keys.value,
                    contentType = keys.value,
                    content = { with(CampaignsItem(state, campaignReusable, onEvent)) { invoke() } }
                )
            }

            if (state.showDynamicCards) {
                dynamicCardsUi(
                    lazyListScope = lazyColumn,
                    cardItems = state.dynamicCards,
                    targetPage = DynamicCardTargetPage.HOME_LANDING_PAGE.value,
                    languageService = languageService,
                    onCardItemClickEvent = OfferSectionRefreshComplete(onEvent),
                    sectionPlacement = SectionPlacement.BOTTOM
                )
            }

            val keys = HomeScreenItemKeys.MARKETING_WIDGET
            // Added unconditionally as the final item; it receives the caller-owned webViewState,
            // the only MutableState this class holds.
            lazyColumn.item(
                key = keys.value,
                contentType = keys.value,
                content = { MarketingSectionItem(state, webViewState, onEvent)(this) }
            )
    }
}
