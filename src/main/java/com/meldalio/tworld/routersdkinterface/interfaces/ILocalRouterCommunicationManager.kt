package com.meldalio.tworld.routersdkinterface.interfaces

import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * Represents the local router communication contract.
 */
interface ILocalRouterCommunicationManager: IRouterCommunicationManager {

    suspend fun fetchRouterInfo(routerId: String): Resource<Router>

    /**
     * Callers that omit arguments log in as admin with remember on, leaving password and timeout
     * null.
     */
    suspend fun connectRouter(
        routerId: String,
        username: String = "admin",
        password: String? = null,
        timeout: Long? = null,
        remember: Boolean = true
    ): Resource<Router>

    suspend fun updateRouterSettings(
        routerId: String,
        ssid: String,
        password: String,
        restart: Boolean
    ): Resource<Any>

    /**
     * Recognises the router of the network the phone is on and adds it to the known routers; the
     * data of a Success is that [UserRouter]. Error when no router is found.
     */
    suspend fun autoRecogniseConnectedRouter(
        isManualTrigger: Boolean = false,
        reloginCallback: (() -> Unit)? = null
    ): Resource<UserRouter>

    suspend fun logoutRouter(routerId: String): Resource<Any>

    suspend fun refreshRouterData(routerId: String): Resource<Router>

    /**
     * An empty companion object lets callers declare extension members on the interface name.
     */
    companion object
}
