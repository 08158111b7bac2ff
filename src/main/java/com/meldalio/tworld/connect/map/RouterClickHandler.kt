package com.meldalio.tworld.connect.map

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * Lambda invoked when a router list item is clicked.
 *
 * If the router is cached and RGM is disabled, the HSI click handler is invoked.
 * Otherwise, dispatches [ConnectMapEvents.OpenHSIDetailBS] for the item's index.
 *
 * **Depends on:** [UserRouter.isRGMEnabled], [UserRouter.sourceType],
 * [RouterSourceType.CACHED], [ConnectMapEvents.InvokeHSIClickHandler],
 * [ConnectMapEvents.OpenHSIDetailBS]
 *
 * @see UserRouter
 * @see ConnectMapEvents
 */
private class RouterClickHandler(
    private val router: UserRouter,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val index: Int
): (RouterStatus?) -> Unit {
    override fun invoke(status: RouterStatus?) {
        // Both conditions must hold. A cached router with RGM disabled goes to the HSI click
        // handler with no status, and any other combination dispatches OpenHSIDetailBS.
        if (!router.isRGMEnabled && router.sourceType == RouterSourceType.CACHED) {
            handleAction(
                ConnectMapEvents.InvokeHSIClickHandler(
                    status = null,
                    userRouter = router
                )
            )
            // Returning keeps each click to exactly one event. Without it, a cached router would
            // also dispatch OpenHSIDetailBS.
            return
        }
        handleAction(
            ConnectMapEvents.OpenHSIDetailBS(
                index
            )
        )
    }
}
