/*
 * Holds the home screen state, the event callback and every widget dependency, and on invoke
 * forwards all of them unchanged to the HomeScreen composable. It reads, calls and transforms none
 * of the values it stores, so its behaviour is exactly that of HomeScreen with these arguments. A
 * caller can therefore build the dependencies once, pass a single object around, and call it later
 * from inside composition. Because the state is a val fixed at construction, different state
 * requires a new instance.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.runtime.Composable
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
import com.valsaro.billinginterface.resuableui.IBillingCard
import com.valsaro.feature.commerceinterface.reusables.IOrderStatusCard
import com.valsaro.prospectexperience.shared.ui.NetworkPassWidgetInterface

/**
 * Each parameter is kept only to be passed on. Adding a widget to HomeScreen therefore means
 * adding both a matching constructor parameter and an argument in invoke.
 */
class HomeScreenRecomposer(
    private val state: HomeScreenState,
    private val mHSIShimmers: IHSIShimmers,
    private val orderStatusCard: IOrderStatusCard,
    private val connectGatewayInfoCard: IHSIGateway,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val connectManageMyGatewayCard: IHSIManageMyGatewayCard,
    private val connectAdminPasswordManageGatewayCard: IHSIAdminPasswordManageGatewayCard,
    private val gatewayIHSIGatewayNotConnectedCard: IHSIGatewayNotConnectedCard,
    private val connectSetupMyGatewayCard: IHSISetupMyGatewayCard,
    private val discoverWalletComponent: IDiscoverWalletReusableInterface,
    private val discoverInboxWidget: IDiscoverInboxReusableInterface,
    private val discoverMagentaStatusWidget: IDiscoverMagentaStatusWidgetReusableInterface,
    private val billingCardWidget: IBillingCard,
    private val onEvent: (HomeScreenEvent) -> Unit,
    private val scamShieldWidgetUi: IScamShieldWidgetReusableInterface,
    private val networkPassWidgetInterface: NetworkPassWidgetInterface,
    private val campaignReusable: CampaignReusable
) {
    /**
     * As a composable it can only be called from composition. Each recomposition that reaches it
     * calls HomeScreen again with the same stored references.
     */
    @Composable
    operator fun invoke() {
        // Named arguments make this call independent of HomeScreen's parameter order, unlike the
        // positional call in HomeScreenBody, so reordering HomeScreen's parameters cannot
        // misassign values here.
        HomeScreen(
            state = state,
            mHSIShimmers = mHSIShimmers,
            orderStatusCard = orderStatusCard,
            connectGatewayInfoCard = connectGatewayInfoCard,
            routerCommunicationManager = routerCommunicationManager,
            connectManageMyGatewayCard = connectManageMyGatewayCard,
            connectAdminPasswordManageGatewayCard = connectAdminPasswordManageGatewayCard,
            gatewayIHSIGatewayNotConnectedCard = gatewayIHSIGatewayNotConnectedCard,
            connectSetupMyGatewayCard = connectSetupMyGatewayCard,
            discoverWalletComponent = discoverWalletComponent,
            discoverInboxWidget = discoverInboxWidget,
            discoverMagentaStatusWidget = discoverMagentaStatusWidget,
            billingCardWidget = billingCardWidget,
            onEvent = onEvent,
            scamShieldWidgetUi = scamShieldWidgetUi,
            networkPassWidgetInterface = networkPassWidgetInterface,
            campaignReusable = campaignReusable
        )
    }
}
