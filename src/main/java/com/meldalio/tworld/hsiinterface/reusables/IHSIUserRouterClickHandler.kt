package com.meldalio.tworld.hsiinterface.reusables

import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * handleRouterClick suspends, so it must run in a coroutine. All its flags default to false, and
 * onClickFinished may be null.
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
        showLoader: Boolean = false,
        onClickFinished: (() -> Unit)? = null,
        isFromNotification: Boolean = false,
        isFirstTimeViewed: Boolean = false
    )
}
