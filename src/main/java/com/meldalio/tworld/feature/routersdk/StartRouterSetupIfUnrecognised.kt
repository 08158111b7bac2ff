package com.meldalio.tworld.feature.routersdk

/**
 * If the router's type is not recognised in the local network, start
 * router setup to search for the router in the network.
 */
internal suspend fun RouterCommunicationManagerImpl.startRouterSetupIfUnrecognised(routerUniqueId: String) {
    // This is null when the id is not in the user router list, and the recogniser then receives
    // null.
    val routerTypeToSearch =
        rcmStateFlow.value.userRouters.find { it.routerUniqueId == routerUniqueId }?.routerType
    val recognisingRouter = routerRecogniser.recogniseRouterInLocalNetwork(routerTypeToSearch)

    if (!recognisingRouter) {
        startRouterSetup(
            routerUniqueId = routerUniqueId,
            performTestIfNotConnectedAlready = true,
            routerUniqueIdExistsInUserRouterList = true,
            routerTypeToSearch = routerTypeToSearch
        )
    }
}
