/*
 * Bundles one nearby business store with the map UI state, click callback, user router,
 * illustration utility and index. On invoke it forwards all six to the ConditionalMarker
 * composable in that order.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.Marker
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility

class ConditionalMarkerContent(
    private val store: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore,
    private val uiState: ConnectMapUIState,
    private val onMarkerClicked: (Marker) -> Boolean,
    private val userRouter: UserRouter,
    private val routerIllustrationsUtility : RouterIllustrationsUtility,
    private val index: Int
)   {
    @Composable
    operator fun invoke() {
        ConditionalMarker(store, uiState, onMarkerClicked, userRouter, routerIllustrationsUtility, index)
    }
}
