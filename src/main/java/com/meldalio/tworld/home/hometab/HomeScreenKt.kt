package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.discoverinterface.IDiscoverInboxReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverMagentaStatusWidgetReusableInterface
import com.meldalio.tworld.feature.discoverinterface.IDiscoverWalletReusableInterface
import com.meldalio.tworld.home.R
import com.meldalio.tworld.hsiinterface.reusables.IHSIAdminPasswordManageGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIManageMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSISetupMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.scamshieldinterface.models.IScamShieldWidgetReusableInterface
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.billinginterface.resuableui.IBillingCard
import com.valsaro.core.model.components.AssetFull
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.feature.commerceinterface.reusables.IOrderStatusCard
import com.valsaro.prospectexperience.shared.ui.NetworkPassWidgetInterface

@Composable
@Suppress("LongParameterList", "CyclomaticComplexMethod", "LongMethod")
fun HomeScreen(
    state: HomeScreenState,
    mHSIShimmers: IHSIShimmers,
    orderStatusCard: IOrderStatusCard,
    connectGatewayInfoCard: IHSIGateway,
    routerCommunicationManager: IRouterCommunicationManager,
    connectManageMyGatewayCard: IHSIManageMyGatewayCard,
    connectAdminPasswordManageGatewayCard: IHSIAdminPasswordManageGatewayCard,
    gatewayIHSIGatewayNotConnectedCard: IHSIGatewayNotConnectedCard,
    connectSetupMyGatewayCard: IHSISetupMyGatewayCard,
    discoverWalletComponent: IDiscoverWalletReusableInterface,
    discoverInboxWidget: IDiscoverInboxReusableInterface,
    discoverMagentaStatusWidget: IDiscoverMagentaStatusWidgetReusableInterface,
    billingCardWidget: IBillingCard,
    onEvent: (HomeScreenEvent) -> Unit,
    scamShieldWidgetUi: IScamShieldWidgetReusableInterface,
    networkPassWidgetInterface: NetworkPassWidgetInterface
) {
    TWPullToRefreshContainer(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalTWTheme.current.currentColours().screenBackground.primary),
        onPulled = { onEvent(HomeScreenEvent.OnPulledToRefresh) },
        isRefreshing = state.isRefreshing
    ) {
        // Reload the inbox and report the page impression once the screen is shown
        LaunchedEffect(Unit) {
            // Because the effect is keyed on Unit, it runs when the content first enters
            // composition and is not restarted by pull-to-refresh or by state changes. The inbox
            // reload is always sent before the impression.
            onEvent(HomeScreenEvent.OnTuesdayInboxReload(true))
            onEvent(HomeScreenEvent.OnHomePageImpression)
        }

        LazyColumn {
            // The order of items here is the on-screen order. Dynamic sections are slotted between
            // the fixed cards by their SectionPlacement, so moving a block here also moves the
            // cards anchored below it.
            if (state.shouldDisplayOrderStatusCard) {
                item(
                    key = HomeScreenItemKeys.ORDER_STATUS_CARD.value,
                    contentType = HomeScreenItemKeys.ORDER_STATUS_CARD.value
                ) {
                    OrderStatusCard(
                        onEvent = onEvent,
                        orderStatusCard = orderStatusCard
                    )
                }
            }

            // A blank homeScreenId suppresses all four dynamic card sections, because each
            // placement is gated by this same check.
            if (state.homeScreenId.isNotBlank()) {
                // Each section gets the same refresh handler and refreshing flag as the
                // surrounding pull-to-refresh container.
                dynamicCardsUi(
                    homeScreenId = state.homeScreenId,
                    isRefreshing = state.isRefreshing,
                    service = state.service,
                    onRefresh = { onEvent(HomeScreenEvent.OnPulledToRefresh) },
                    sectionPlacement = SectionPlacement.CARDS_BELOW_ORDER,
                )
            }

            if (state.shouldDisplayBillingCard) {
                item(
                    key = HomeScreenItemKeys.BILLING_CARD.value,
                    contentType = HomeScreenItemKeys.BILLING_CARD.value
                ) {
                    // The spacer sits in the same lazy item as the card, so the gap only appears
                    // when the card is shown, and it moves with the card.
                    Column {
                        DiscoverBillingCardWidget(
                            state = state,
                            billingCardWidget = billingCardWidget,
                            onEvent = onEvent
                        )
                        Spacer(Modifier.height(LocalTWValues.current.paddings.large))
                    }
                }
            }
            // The card appears only when both flags are true.
            if (state.isNetworkPasswordWidgetVisible) {
                if (state.shouldDisplayNetworkPasswordCard) {
                    item(
                        key = HomeScreenItemKeys.NETWORK_PASSWORD_CARD.value,
                        contentType = HomeScreenItemKeys.NETWORK_PASSWORD_CARD.value
                    ) {
                        NetworkPassWidget(
                            networkPassWidgetInterface = networkPassWidgetInterface
                        )
                    }
                }
            }

            if (state.homeScreenId.isNotBlank()) {
                dynamicCardsUi(
                    homeScreenId = state.homeScreenId,
                    isRefreshing = state.isRefreshing,
                    service = state.service,
                    onRefresh = { onEvent(HomeScreenEvent.OnPulledToRefresh) },
                    sectionPlacement = SectionPlacement.CARDS_BELOW_PRODUCT_OVERVIEW,
                )
            }

            // This item has no condition, so the wallet is always part of the list, whatever the
            // state flags are.
            item(
                key = HomeScreenItemKeys.DISCOVER_WALLET.value,
                contentType = HomeScreenItemKeys.DISCOVER_WALLET.value
            ) {
                // The wallet passes a Boolean to its load listener, and that Boolean is ignored
                // here. Every callback is reported as OnWalletVisible.
                DiscoverWalletWidget(
                    discoverWalletComponent,
                    state.isRefreshing,
                    { onEvent(HomeScreenEvent.OnWalletVisible) }
                )
            }

            if (state.isTuesdayTabEnabled) {
                item(
                    key = HomeScreenItemKeys.TUES_DAY_TITLE.value,
                    contentType = HomeScreenItemKeys.TUES_DAY_TITLE.value
                ) {
                    header(state.service.getFormattedString(R.string.tuesday), "home_page_tuesday_")
                }
            }

            if (state.shouldDisplayTuesdayInbox) {
                item(
                    key = HomeScreenItemKeys.TUESDAY_WIDGET.value,
                    contentType = HomeScreenItemKeys.TUESDAY_WIDGET.value
                ) {
                    Column {
                        TuesdayInboxWidget(
                            discoverInboxWidget,
                            state.isRefreshing,
                            state.loadTuesdayInbox,
                            onEvent
                        )
                        Spacer(Modifier.height(LocalTWValues.current.paddings.large))
                    }
                }
            }

            if (state.shouldShowMagentaStatusWidget) {
                item(
                    key = HomeScreenItemKeys.MAGENTA_STATUS_WIDGET.value,
                    contentType = HomeScreenItemKeys.MAGENTA_STATUS_WIDGET.value
                ) {
                    Column {
                        DiscoverMagentaStatusWidget(
                            discoverMagentaStatusWidget,
                            state.isRefreshing
                        )
                        Spacer(Modifier.height(LocalTWValues.current.paddings.large))
                    }
                }
            }

            if (state.homeScreenId.isNotBlank()) {
                dynamicCardsUi(
                    homeScreenId = state.homeScreenId,
                    isRefreshing = state.isRefreshing,
                    service = state.service,
                    onRefresh = { onEvent(HomeScreenEvent.OnPulledToRefresh) },
                    sectionPlacement = SectionPlacement.CARDS_BELOW_TUESDAY,
                )
            }

            // One flag adds two separately keyed items, the details header and the gateway widget,
            // so they appear and disappear together.
            if (state.shouldDisplayConnect) {
                item(
                    key = HomeScreenItemKeys.CONNECT_DETAILS.value,
                    contentType = HomeScreenItemKeys.CONNECT_DETAILS.value
                ) {
                    header(
                        state.service.getFormattedString(R.string.details),
                        "home_page_details_header"
                    )
                }
                item(
                    key = HomeScreenItemKeys.CONNECT_TITLE.value,
                    contentType = HomeScreenItemKeys.CONNECT_TITLE.value
                ) {
                    ConnectWidget(
                        connectGatewayInfoCard = connectGatewayInfoCard,
                        routerCallback = routerCommunicationManager,
                        connectShimmers = mHSIShimmers,
                        connectManageMyGateway = connectManageMyGatewayCard,
                        connectAdminPasswordManageGatewayCard = connectAdminPasswordManageGatewayCard,
                        gatewayIHSIGatewayNotConnectedCard = gatewayIHSIGatewayNotConnectedCard,
                        connectSetupMyGatewayCard = connectSetupMyGatewayCard,
                        kidsWatchState = state.kidsWatchState,
                        shouldDisplayKidsWatch = state.shouldDisplayKidsWatch,
                        watches = state.kidsWatchInformation,
                        onEvent = onEvent
                    )
                }
            }

            if (state.homeScreenId.isNotBlank()) {
                dynamicCardsUi(
                    homeScreenId = state.homeScreenId,
                    isRefreshing = state.isRefreshing,
                    service = state.service,
                    onRefresh = { onEvent(HomeScreenEvent.OnPulledToRefresh) },
                    sectionPlacement = SectionPlacement.CARDS_BELOW_DETAILS,
                )
            }

            if (state.shouldDisplayScamShield) {
                item(
                    key = HomeScreenItemKeys.SCAM_SHIELD.value,
                    contentType = HomeScreenItemKeys.SCAM_SHIELD.value
                ) {
                    Column {
                        ScamShieldWidget(
                            widget = scamShieldWidgetUi,
                            onEvent = onEvent
                        )
                        Spacer(Modifier.height(LocalTWValues.current.paddings.large))
                    }
                }
            }

            if (state.shouldDisplayTuesdays) {
                item(
                    key = HomeScreenItemKeys.TUESDAYS.value,
                    contentType = HomeScreenItemKeys.TUESDAYS.value
                ) {
                    TuesdaysCard(onEvent, state.service, state.tuesdaysIcon)
                }
            }

            // This trailing spacer is always present and gives bottom padding after the last card,
            // whichever cards are shown.
            item(
                key = HomeScreenItemKeys.FOOTER_HOME.value,
                contentType = HomeScreenItemKeys.FOOTER_HOME.value
            ) {
                Spacer(Modifier.height(LocalTWValues.current.paddings.large))
            }
        }
    }
}

@Composable
fun DiscoverBillingCardWidget(
    state: HomeScreenState,
    billingCardWidget: IBillingCard,
    onEvent: (HomeScreenEvent) -> Unit
) {
    billingCardWidget.renderCard(
        isForcedToUpdate = state.isBillingCardForcedToUpdate
    )
    // This is sent from composition rather than from an effect, so it is dispatched again every
    // time this item recomposes, not once per display. The handler has to tolerate repeats.
    onEvent(HomeScreenEvent.OnBillingCardVisible)
}

@Composable
fun DiscoverMagentaStatusWidget(
    magentaStatusWidget: IDiscoverMagentaStatusWidgetReusableInterface,
    isPullToRefreshLoading: Boolean
) {
    magentaStatusWidget.displayMagentaStatusWidget(
        isRefreshing = isPullToRefreshLoading
    )
}

@Composable
fun DiscoverWalletWidget(
    discoverWalletComponent: IDiscoverWalletReusableInterface,
    isPullToRefreshLoading: Boolean,
    onDataLoadUpdateListener: (Boolean) -> Unit
) {
    discoverWalletComponent.displayWallet(
        trackName = "",
        isRefreshing = isPullToRefreshLoading,
        onDataLoadListener = onDataLoadUpdateListener
    )
    Spacer(
        modifier = Modifier.height(LocalTWValues.current.paddings.large)
    )
}

@Composable
fun TuesdayInboxWidget(
    widget: IDiscoverInboxReusableInterface,
    isRefreshing: Boolean,
    isDataLoaded: Boolean,
    onEvent: (HomeScreenEvent) -> Unit
) {
    widget.displayInbox(
        isRefreshing = isRefreshing,
        isDataChanged = isDataLoaded,
        onEvent = onEvent
    )
}

@Composable
fun KidsWatchItem(
    index: Int,
    member: ConnectDashboard.GroupMember,
    function: (HomeScreenEvent) -> Unit
) {
    val languageService = LocalLanguageService.current
    val colors = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    // The index is part of the test tag, so each watch card in a list gets a distinct tag.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = values.paddings.medium)
            .semanticModifier(tag = "home_hsi_kids_watch_widget_card_$index"),
        elevation = values.cards.elevation,
        onClick = {
            function(HomeScreenEvent.OnMemberCardClicked)
            member.deepLinks.detailsRouterLink?.let {
                // OnMemberCardClicked is always sent first. Navigation follows only when the
                // member has a detailsRouterLink; otherwise the click produces just that one
                // event.
                function(
                    HomeScreenEvent.OnKidsWatchNavigationClick(
                        it
                    )
                )
            }
        }
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = values.paddings.large,
                    vertical = values.paddings.large
                )
                .fillMaxWidth()
        ) {
            // The subtitle is always the support_active string and does not depend on the member's
            // data. The image is passed only as the light-theme URL.
            ItemView(
                model = HSIItemViewModel(
                    title = member.groupMemberName,
                    subtitle = languageService.getFormattedString(R.string.support_active),
                    subtitleColor = colors.text.success,
                    iconData = AssetFull(
                        urlLight = member.groupMemberImageGraphic
                    )
                )
            )
        }
    }
}

@Composable
fun TuesdaysCard(
    onEvent: (HomeScreenEvent) -> Unit,
    service: LanguageService?,
    tuesdaysIcon: AssetFull
) {
    // When there is no language service, nothing is drawn, not even an empty card.
    service?.let { languageService ->
        val talkative = languageService.getFormattedString(R.string.talkative)
        TWCard(
            elevation = LocalTWValues.current.cards.elevation
        ) {
            ItemField(
                model = ItemFieldModel(
                    leadingIconData = tuesdaysIcon,
                    trailingIconData = AssetFull(
                        nameTitle = TWImageProvider.KEY_CHEVRON_RIGHT,
                        nameFile = TWImageProvider.KEY_CHEVRON_RIGHT
                    ),
                    title = talkative
                ),
                onClick = {
                    onEvent(HomeScreenEvent.AccountQuickLinkClick(route = ROUTE_TUESDAYS))
                }
            )
        }
    }
}

@Composable
fun header(text: String, tag: String) {
    // The tag becomes the semantics test tag. Only the start and top sides are padded, so the
    // header adds no space below itself.
    TWText(
        text = text,
        modifier = Modifier
            .padding(
                start = LocalTWValues.current.literals.screenMargin,
                top = LocalTWValues.current.paddings.medium
            )
            .semanticModifier(tag = tag),
        style = getSubtitleTextStyle(),
        color = LocalTWTheme.current.currentColours().text.primary
    )
}

fun LazyListScope.dynamicCardsUi(
    isRefreshing: Boolean,
    homeScreenId: String,
    service: LanguageService?,
    onRefresh: (() -> Unit)?,
    sectionPlacement: SectionPlacement
) {
    // The key carries the placement name because this helper is called once per section placement
    // on the same list. LazyColumn needs every key to be unique, so the DYNAMIC_CARD_WIDGET key
    // alone would repeat up to four times. The shared contentType lets the sections reuse one
    // another's compositions.
    item(
        key = HomeScreenItemKeys.DYNAMIC_CARD_WIDGET.value +
                "-${sectionPlacement.name}",
        contentType = HomeScreenItemKeys.DYNAMIC_CARD_WIDGET.value
    ) {
        DynamicCardsUi(
            homeDashboardId = homeScreenId,
            service = service,
            onRefresh = onRefresh,
            isRefreshing = isRefreshing,
            sectionPlacement = sectionPlacement
        )
    }
}
