package com.meldalio.tworld.hsi.reusables.router

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterAPIType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import kotlinx.coroutines.flow.StateFlow

/**
 * Status reads and syncs go through communicationManager and are keyed by the same routerUniqueId.
 */
internal class HSIRouterStatusCardImpl(
    private val communicationManager: IRouterCommunicationManager,
    private val meshUtil: MeshUtil,
    private val illustrationsUtility: RouterIllustrationsUtility,
    private val userDataHolder: HSIUserRouterDataHolder
) : IHSIRouterStatus {
    @Composable
    override fun observeRouterStatus(
        routerUniqueId: String,
    ): StateFlow<RouterMasterData> =
        communicationManager.observeRouter(routerUniqueId)

    override suspend fun fetchRouterStatus(
        routerUniqueId: String
    ) {
        communicationManager.syncRouter(routerUniqueId, true, false)
    }

    @Composable
    override fun showRouterStatus(
        routerUniqueId: String,
        routerAPIType: RouterAPIType,
        onLogRouterStatus: (RouterMasterData, Int) -> Unit,
        onAnalyticsEventMeshLoaded: (RouterMasterData, Int) -> Unit
    ) {
        // Each emission recomposes this card. Collection pauses while the lifecycle is below
        // STARTED, so updates arriving then are not shown until it resumes.
        val routerMasterData =
            communicationManager.observeRouter(routerUniqueId).collectAsStateWithLifecycle()

        // Log again whenever the router status changes
        LaunchedEffect(key1 = routerMasterData.value.routerInfo?.routerStatus) {
            // The effect is keyed only on routerStatus, so changes to the device list alone do not
            // log again. A missing routerInfo gives a null key, which also counts as a state.
            onLogRouterStatus(routerMasterData.value, routerMasterData.value.devices.size)
        }
        RouterStatusCardContent(
            routerMasterData.value,
            meshUtil,
            onAnalyticsEventMeshLoaded,
            illustrationsUtility,
            userDataHolder.routerType
        )
    }
}
