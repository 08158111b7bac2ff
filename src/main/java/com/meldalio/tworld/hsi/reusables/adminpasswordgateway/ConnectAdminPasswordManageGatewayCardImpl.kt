package com.meldalio.tworld.hsi.reusables.adminpasswordgateway

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIAdminPasswordCard
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton it keeps no per-card state; each call observes only the router passed in.
 */
@Singleton
class ConnectAdminPasswordManageGatewayCardImpl @Inject constructor(
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility
) : IConnectHSIAdminPasswordCard {

    @Composable
    override fun showAdminPasswordCard(
        routerType: RouterType, routerUniqueId: String, routerName: String, onItemClicked: () -> Unit
    ) {
        // Collection runs only while the lifecycle is at least STARTED, and the card recomposes
        // whenever that router's data changes.
        val routerMasterData = routerCommunicationManager.observeRouter(routerUniqueId)
            .collectAsStateWithLifecycle().value
        ConnectHSISetupAdminPasswordCardContent(
            routerMasterData = routerMasterData,
            routerType = routerType,
            routerName = routerName,
            routerIllustrationsUtility = routerIllustrationsUtility,
            onClick = onItemClicked,
        )
    }
}
