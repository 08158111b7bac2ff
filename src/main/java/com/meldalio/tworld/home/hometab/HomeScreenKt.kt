/*
 * Builds the home tab's Compose screen, whose feature widgets are all injected as interfaces.
 * HomeScreen wraps the body in a pull-to-refresh container: a pull sends OnPulledToRefresh through
 * onEvent, and state.isRefreshing drives the indicator. HomeScreenBody, TuesdaysCardContent and
 * DynamicCardsUiItem each return a composable block that is invoked on the spot. The small wrapper
 * functions forward refresh and load flags to their widget interfaces, and load results come back
 * through listener callbacks. dynamicCardsUi adds one keyed item per section placement to a lazy
 * list.
 */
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

import com.meldalio.tworld.campaigninterface.campaignReusable.CampaignReusable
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

/**
 * The screen reads only state and reports user actions through onEvent, so every change, including
 * ending a refresh, has to come back as a new HomeScreenState.
 */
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
    networkPassWidgetInterface: NetworkPassWidgetInterface,
    campaignReusable: CampaignReusable
) {
    // onPulled only sends the event and never changes isRefreshing itself, so the indicator stays
    // until the state holder sets state.isRefreshing to false.
    TWPullToRefreshContainer(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalTWTheme.current.currentColours().screenBackground.primary),
        onPulled = { onEvent(HomeScreenEvent.OnPulledToRefresh) },
        isRefreshing = state.isRefreshing
    ) {
        // The arguments are positional and follow HomeScreenBody's parameter order, not
        // HomeScreen's (onEvent comes second here), so any change to either signature must keep
        // this order in step; the trailing () runs the returned block inside the container's
        // content.
        HomeScreenBody(
            state, onEvent, orderStatusCard, billingCardWidget, networkPassWidgetInterface,
            discoverWalletComponent, discoverInboxWidget, discoverMagentaStatusWidget, mHSIShimmers,
            connectGatewayInfoCard, routerCommunicationManager, connectManageMyGatewayCard,
            connectAdminPasswordManageGatewayCard, gatewayIHSIGatewayNotConnectedCard,
            connectSetupMyGatewayCard, scamShieldWidgetUi, campaignReusable
        )()
    }
}

@Composable
fun DiscoverBillingCardWidget(
    state: HomeScreenState,
    billingCardWidget: IBillingCard,
    onEvent: (HomeScreenEvent) -> Unit
) {
    // The card's visibility comes from state.isBillingCardForcedToUpdate.
    billingCardWidget.renderCard(
        isCardVisible = state.isBillingCardForcedToUpdate
    )
    // This call sits directly in the composable body, outside any effect, so OnBillingCardVisible
    // is sent on every composition of this function, not only the first.
    onEvent(HomeScreenEvent.OnBillingCardVisible)
}

@Composable
fun DiscoverMagentaStatusWidget(
    magentaStatusWidget: IDiscoverMagentaStatusWidgetReusableInterface,
    isPullToRefreshLoading: Boolean
) {
    // The pull-to-refresh flag is passed as isStart, so the widget sees each refresh the screen
    // starts.
    magentaStatusWidget.displayMagentaStatusWidget(
        isStart = isPullToRefreshLoading
    )
}

@Composable
fun DiscoverWalletWidget(
    discoverWalletComponent: IDiscoverWalletReusableInterface,
    isPullToRefreshLoading: Boolean,
    onDataLoadUpdateListener: (Boolean) -> Unit
) {
    // An empty title is passed, and the refresh flag becomes the widget's reload request; load
    // results come back through onDataLoadUpdateListener.
    discoverWalletComponent.displayWallet(
        cardTitle = "",
        onRefreshDataRequestInvocation = isPullToRefreshLoading,
        onDataLoadUpdateListener = onDataLoadUpdateListener
    )
    // Adds large spacing below the wallet so the next widget does not touch it.
    Spacer(
        modifier = Modifier.height(LocalTWValues.current.paddings.large)
    )
}

@Composable
fun TuesdayInboxWidget(
    widget: IDiscoverInboxReusableInterface,
    isRefreshing: Boolean,
    isDataLoaded: Boolean,
    onDataLoadUpdateListener: (Boolean) -> Unit
) {
    // isDataLoaded is passed as reloadStateBasedData, and the refresh flag is passed as the reload
    // request.
    widget.TuesdayInboxWidget(
        onRefreshDataRequestInvocation = isRefreshing,
        reloadStateBasedData = isDataLoaded,
        onDataLoadUpdateListener = onDataLoadUpdateListener
    )
}

@Composable
fun KidsWatchItem(
    index: Int,
    item: ConnectDashboard.GroupMember,
    onItemClicked: (item: ConnectDashboard.GroupMember) -> Unit
) {
    val languageService = LocalLanguageService.current
    val values = LocalTWValues.current
    // The index makes each card's test tag unique, for example index 2 gives
    // "home_hsi_kids_watch_widget_card_2"; the click handler comes from KidsWatchItemClick and is
    // bound to this item.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = values.paddings.medium)
            .semanticModifier(tag = "home_hsi_kids_watch_widget_card_$index"),
        elevation = values.cards.elevation,
        onClick = KidsWatchItemClick(onItemClicked, item)
    ) {
        // The title shows memberName and falls back to name only when memberName is null.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = values.paddings.large,
                    vertical = values.paddings.large
                )
                .fillMaxWidth()
        ) {
            // The subtitle is always the support_active string and does not depend on the member's
            // data.
            TWText(
                text = item.memberName ?: item.name,
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary
            )
            TWText(
                text = languageService.getFormattedString(R.string.support_active),
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours().text.secondary
            )
        }
    }
}

@Composable
fun TuesdaysCard(
    onEvent: (HomeScreenEvent) -> Unit,
    languageService: LanguageService,
    assets: AssetFull
) {
    // The label is resolved once from the language service and handed to TuesdaysCardContent,
    // whose returned block is run inside the card.
    val talkative = languageService.getFormattedString(R.string.talkative)
    TWCard(
        elevation = LocalTWValues.current.cards.elevation
    ) {
        TuesdaysCardContent(onEvent, talkative, assets)()
    }
}

@Composable
fun header(text: String, tag: String) {
    // Indents the text by the screen margin at the start and by the medium padding at the top, and
    // tags it with the given tag for semantics lookup.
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

/**
 * This is a plain function, not a composable, so it is called while the LazyColumn content is
 * being built and adds exactly one item to lazyListScope.
 */
fun dynamicCardsUi(
    lazyListScope: LazyListScope,
    cardItems: Boolean,
    targetPage: String,
    languageService: LanguageService,
    onCardItemClickEvent: () -> Unit,
    sectionPlacement: SectionPlacement
) {
    // The key joins the widget key with the placement name, so each SectionPlacement gets its own
    // item; two calls with the same placement would produce duplicate keys, which a lazy list does
    // not accept. The shared contentType lets items from different placements reuse compositions.
    lazyListScope.item(
        key = HomeScreenItemKeys.DYNAMIC_CARD_WIDGET.value +
                "-${sectionPlacement.name}",
        contentType = HomeScreenItemKeys.DYNAMIC_CARD_WIDGET.value
    ) {
        // The returned block takes the item scope, so this passes the current LazyItemScope to it.
        DynamicCardsUiItem(languageService, cardItems, targetPage, onCardItemClickEvent, sectionPlacement)(this)
    }
}
