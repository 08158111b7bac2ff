package com.meldalio.tworld.routersdkinterface.interfaces

/**
 * Represents the local router communication contract.
 */
interface ILocalRouterCommunicationManager: IRouterCommunicationManager {

    suspend fun fetchRouterInfo(routerId: String): Any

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
    ): Any

    suspend fun updateRouterSettings(
        routerId: String,
        ssid: String,
        password: String,
        restart: Boolean
    ): Any

    suspend fun logoutRouter(routerId: String): Any

    suspend fun refreshRouterData(routerId: String): Any

    /**
     * An empty companion object lets callers declare extension members on the interface name.
     */
    companion object
}
