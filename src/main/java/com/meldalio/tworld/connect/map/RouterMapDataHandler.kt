package com.meldalio.tworld.connect.map

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * Lambda invoked with a router's map coordinates and status.
 *
 * Dispatches them together with the router's unique id as
 * [ConnectMapEvents.UpdateHSIMapData].
 *
 * **Depends on:** [ConnectMapEvents.UpdateHSIMapData], [UserRouter.routerUniqueId]
 *
 * @see ConnectMapEvents
 */
private class RouterMapDataHandler(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val router: UserRouter
) : (String, String, RouterStatus) -> Unit {
    override fun invoke(lat: String, long: String, routerStatus: RouterStatus) {
        // Coordinates pass through as unparsed strings, with the router's unique id placed first.
        // Swapping lat and long would still compile, so keep the order id, lat, long, status.
        handleAction(
            ConnectMapEvents.UpdateHSIMapData(
                router.routerUniqueId,
                lat,
                long,
                routerStatus
            )
        )
    }
}
