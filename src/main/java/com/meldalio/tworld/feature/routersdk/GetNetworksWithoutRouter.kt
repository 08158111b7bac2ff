/*
 * Fetches networks with no router identifier, no hard refresh and no app-switch flag.
 */
package com.meldalio.tworld.feature.routersdk

private suspend inline fun RouterCommunicationManagerImpl.getNetworksWithoutRouter() =
    getNetworks(
        routerUniqueIdentifierToBeUsed = null,
        isHardRefresh = false,
        isAppSwitchCall = false
    )
