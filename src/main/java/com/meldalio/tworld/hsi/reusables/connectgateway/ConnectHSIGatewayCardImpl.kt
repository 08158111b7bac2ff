package com.meldalio.tworld.hsi.reusables.connectgateway

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.reusables.shimmers.HSIShimmersImpl
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIShimmers
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility

/**
 * Gateway card that renders one router's live snapshot and reports its map position and status to
 * the caller.
 */
class ConnectHSIGatewayCardImpl(
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    hsiShimmersUseCase: HSIShimmersImpl
) : IConnectHSIGatewayCard {
    private val hsiShimmers: IHSIShimmers = hsiShimmersUseCase

    @Composable
    override fun showGatewayCard(
        routerType: RouterType,
        userRouter: UserRouter,
        routerUniqueId: String,
        routerNetworkSsid: String,
        onItemClicked: (RouterStatus) -> Unit,
        onMapDataUpdate: (latitude: String, longitude: String, routerStatus: RouterStatus) -> Unit
    ) {
        // Collection pauses while the lifecycle is below STARTED, so the card keeps showing the
        // last received snapshot until it resumes.
        val snapshot = routerCommunicationManager.observeRouter(
            routerUniqueId
        ).collectAsStateWithLifecycle()
        val routerStatus = snapshot.value.routerInfo?.routerStatus
        // Report the router's location and status whenever the status changes
        LaunchedEffect(routerStatus) {
            // The effect is keyed on status alone, so a coordinate change without a status change
            // is not reported again. Missing coordinates go out as empty strings and a missing
            // status as UNKNOWN. The first composition reports once even before any router info
            // arrives.
            onMapDataUpdate(
                snapshot.value.routerInfo?.routerMetaData?.latitude ?: "",
                snapshot.value.routerInfo?.routerMetaData?.longitude ?: "",
                snapshot.value.routerInfo?.routerStatus ?: RouterStatus.UNKNOWN
            )
        }

        ConnectHSIGatewayCardContent(
            snapshot = snapshot.value,
            userRouter = userRouter,
            hsiShimmers = hsiShimmers,
            onItemClicked = onItemClicked,
            routerIllustrationsUtility = routerIllustrationsUtility,
            routerType = routerType,
            routerSsid = routerNetworkSsid
        )
    }
}
