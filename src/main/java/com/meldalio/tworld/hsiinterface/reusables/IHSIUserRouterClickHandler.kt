package com.meldalio.tworld.hsiinterface.reusables

import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * handleRouterClick suspends, so it must run in a coroutine. All its flags default to false, and
 * preNavigation may be null.
 */
interface IHSIUserRouterClickHandler {
    /**
     * Called when a router is clicked.
     */
    fun onRouterClicked ()
    /**
     * Handles a click on the given router.
     */
    suspend fun handleRouterClick (
        router: UserRouter,
        isFromNoInternetFTSFlow: Boolean = false,
        preNavigation: (() -> Unit)? = null,
        isCalledFromMeTab: Boolean = false,
        updateAdminPassword: Boolean = false
    )
}
