/*
 * Calls syncRouter for the given router with both flags set to true.
 */
package com.meldalio.tworld.feature.routersdk

/**
 * Syncs the given router.
 */
internal suspend fun RouterCommunicationManagerImpl.syncRouterInScope(routerUniqueId: String) {
    syncRouter(routerUniqueId, true, true)
}
