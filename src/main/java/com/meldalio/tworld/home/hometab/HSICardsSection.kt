/*
 * Renders one home-screen card for a router by choosing among five card widgets based on its card
 * type, and turns each card's clicks into HomeScreenEvents passed to onEvent. HSICardsContent does
 * the dispatch: each branch draws a widget, then a LaunchedEffect reports that card as visible.
 * The STATUS branch also collects the router's live data from the communication manager, so its
 * visibility event carries the current status. Every widget is followed by a medium vertical
 * spacer from LocalTWValues. Where a click sends several events, the card-action event always
 * comes before the analytics events.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsiinterface.reusables.IHSIAdminPasswordManageGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIManageMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSISetupMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.domain.model.ui.RouterCardType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun HSIAdminPasswordWidget(
    userRouter: UserRouter,
    connectedNetworkSsid: String,
    enterAdminPasswordCard: IHSIAdminPasswordManageGatewayCard,
    onEvent: (HomeScreenEvent) -> Unit
) {
    // The card's router name is the localized HSI label, not a name taken from userRouter.
    val screenTitle = LocalLanguageService.current.getFormattedString(R.string.label_hsi)
    // The trailing lambda runs when the card is clicked and emits the card action followed by the
    // manage and admin-password analytics events.
    enterAdminPasswordCard.EnterAdminPasswordGatewayCard(
        routerType = userRouter.routerType,
        routerName = screenTitle,
        connectedNetworkSsid = connectedNetworkSsid,
        routerUniqueId = userRouter.routerUniqueId,
        fromLayout = "home_",
    ) {
        onEvent(HomeScreenEvent.OnHSICardAction(userRouter))
        onEvent(HomeScreenEvent.OnManageClickedAnalyticsEvent(userRouter))
        onEvent(HomeScreenEvent.OnAdminPasswordClickedAnalyticsEvent(userRouter))
    }
    // The spacer keeps a medium gap between this card and whatever follows it in the list.
    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
}

@Composable
internal fun HSIGatewayNotConnectedWidget(
    userRouter: UserRouter,
    gatewayNotConnectedCard: IHSIGatewayNotConnectedCard,
    onEvent: (HomeScreenEvent) -> Unit,
) {
    val screenTitle = LocalLanguageService.current.getFormattedString(R.string.label_hsi)
    // Unlike the admin password card, which is given the connected network SSID from screen state,
    // this card shows the router's own networkSSID.
    gatewayNotConnectedCard.showGatewayNotConnected(
        routerType = userRouter.routerType,
        routerName = screenTitle,
        networkSsid = userRouter.networkSSID,
        fromLayout = "home_",
    ) {
        onEvent(HomeScreenEvent.OnHSICardAction(userRouter))
        onEvent(HomeScreenEvent.OnTapToConnectClickedAnalyticsEvent(userRouter))
        onEvent(HomeScreenEvent.OnManageClickedAnalyticsEvent(userRouter))
    }
    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
}

@Composable
internal fun HSIManageWidget(
    userRouter: UserRouter?,
    connectUnauthenticatedUserCard: IHSIManageMyGatewayCard,
    onEvent: (HomeScreenEvent) -> Unit
) {
    // routerType is null when no router is given, which is how HSICardsSectionManageItem reuses
    // this card for the no-router entry.
    connectUnauthenticatedUserCard.ConnectManageMyGatewayCard(
        routerType = userRouter?.routerType,
        fromLayout = "home_",
    ) {
        onEvent(
            userRouter?.let { HomeScreenEvent.OnHSICardAction(userRouter = userRouter) }
                ?: HomeScreenEvent.OnAddAGatewayWidgetClicked
        ) // Without a router the card offers adding a gateway
        // The generic manage-widget analytics event is always sent, while the router-specific
        // manage analytics event is sent only when a router exists.
        onEvent(HomeScreenEvent.OnManageWidgetClickedAnalyticsEvent)
        userRouter?.let { onEvent(HomeScreenEvent.OnManageClickedAnalyticsEvent(userRouter)) }
    }
    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
}

@Composable
internal fun HSISetupWidget(
    userRouter: UserRouter,
    connectSetupMyGatewayCard: IHSISetupMyGatewayCard,
    onEvent: (HomeScreenEvent) -> Unit
) {
    connectSetupMyGatewayCard.ConnectSetupMyGatewayCard(
        routerType = userRouter.routerType,
        fromLayout = "home_",
    ) {
        onEvent(HomeScreenEvent.OnHSICardAction(userRouter))
        onEvent(HomeScreenEvent.OnSetupWidgetClickedAnalyticsEvent(userRouter))
    }
    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
}

@Composable
internal fun HSIStatusWidget(
    userRouter: UserRouter,
    connectedGatewayComponent: IHSIGateway,
    onEvent: (HomeScreenEvent) -> Unit
) {
    val screenTitle = LocalLanguageService.current.getFormattedString(R.string.label_hsi)

    // ssidName falls back to an empty string when the router has no SSID, and the lambda maps each
    // ConnectGatewayCardEvent to a home screen event.
    connectedGatewayComponent.ConnectGatewayCard(
        routerType = userRouter.routerType,
        routerUniqueId = userRouter.routerUniqueId,
        routerName = screenTitle,
        ssidName = userRouter.networkSSID.orEmpty(),
        fromLayout = "home_",
    ) { event ->
        when (event) {
            is ConnectGatewayCardEvent.OnCardClicked -> {
                onEvent(HomeScreenEvent.OnHSICardAction(userRouter))
                // The status sent here comes from the card's own event, not from the
                // manager-observed status that HSICardsContent reads.
                onEvent(HomeScreenEvent.OnStatusCardClicked(event.routerStatus, userRouter))
            }

            ConnectGatewayCardEvent.OnRunGPAClicked -> {
                // Running GPA sends an event that carries no router.
                onEvent(HomeScreenEvent.OnRunGPAClicked)
            }

            ConnectGatewayCardEvent.OnUnknownCardRefreshClicked -> {
                // The refresh request identifies the router only by its unique id.
                onEvent(HomeScreenEvent.OnUnknownCardRefreshClicked(userRouter.routerUniqueId))
            }
        }
    }
    Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
}

@Composable
internal fun HSICardsContent(
    it: UserRouter,
    connectedNetworkSsid: String,
    connectManageMyGatewayCard: IHSIManageMyGatewayCard,
    onEvent: (HomeScreenEvent) -> Unit,
    connectAdminPasswordManageGatewayCard: IHSIAdminPasswordManageGatewayCard,
    gatewayNotConnectedCard: IHSIGatewayNotConnectedCard,
    connectSetupMyGatewayCard: IHSISetupMyGatewayCard,
    routerCommunicationManager: IRouterCommunicationManager,
    connectGatewayInfoCard: IHSIGateway
) {
    // Card types that are not handled here fall to the else branch and render nothing.
    when (it.routerCardType) {
        RouterCardType.MANAGE -> {
            HSIManageWidget(
                userRouter = it,
                connectUnauthenticatedUserCard = connectManageMyGatewayCard,
                onEvent = onEvent
            )
            // Sent once when this branch enters composition, as in HSICardsSectionManageItem.
            LaunchedEffect(Unit) {
                onEvent(HomeScreenEvent.OnManageCardVisible)
            }
        }

        RouterCardType.ADMIN_PASSWORD -> {
            HSIAdminPasswordWidget(
                userRouter = it,
                connectedNetworkSsid = connectedNetworkSsid,
                enterAdminPasswordCard = connectAdminPasswordManageGatewayCard,
                onEvent = onEvent
            )
            // Keyed on the router, so the visible event is sent again when a different router
            // value is passed in, but not on an ordinary recomposition.
            LaunchedEffect(it) {
                onEvent(HomeScreenEvent.OnAdminPasswordCardVisible(it))
            }
        }

        RouterCardType.GATEWAY_DISCONNECTED -> {
            HSIGatewayNotConnectedWidget(
                userRouter = it,
                gatewayNotConnectedCard = gatewayNotConnectedCard,
                onEvent = onEvent,
            )
            LaunchedEffect(it) {
                onEvent(HomeScreenEvent.OnGatewayDisconnectedCardVisible(it))
            }
        }

        RouterCardType.SETUP -> {
            HSISetupWidget(
                userRouter = it,
                connectSetupMyGatewayCard = connectSetupMyGatewayCard,
                onEvent = onEvent
            )
            LaunchedEffect(it) {
                onEvent(HomeScreenEvent.OnSetupCardVisible(it))
            }
        }

        RouterCardType.STATUS -> {
            // Collection follows the lifecycle, so updates stop while the screen is below STARTED,
            // and each new router value recomposes this branch.
            val routerMasterData = routerCommunicationManager.observeRouter(it.routerUniqueId)
                .collectAsStateWithLifecycle()
                .value

            // If routerInfo or its status is missing, for example before any info arrives, the
            // status is treated as UNKNOWN.
            val latestRouterStatus = routerMasterData.routerInfo?.routerStatus
                ?: RouterStatus.UNKNOWN

            HSIStatusWidget(
                userRouter = it,
                connectedGatewayComponent = connectGatewayInfoCard,
                onEvent = onEvent
            )
            // Keying on the status means a change, such as UNKNOWN becoming a known status, sends
            // a second OnStatusCardVisible for the same router.
            LaunchedEffect(latestRouterStatus, it) {
                onEvent(HomeScreenEvent.OnStatusCardVisible(latestRouterStatus, it))
            }
        }

        else -> Unit
    }
}
