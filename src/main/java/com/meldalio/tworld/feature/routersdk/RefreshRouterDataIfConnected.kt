package com.meldalio.tworld.feature.routersdk

/**
 * Refreshes the router's data and mesh settings and starts router setup when the router
 * is not recognised in the local network.
 */
internal suspend fun RouterCommunicationManagerImpl.refreshRouterDataIfConnected(routerUniqueId: String) {
    // Runs in sequence, so setup is checked only after sync and mesh update finish.
    syncRouterInScope(routerUniqueId)
    updateMeshSettingsInScope(routerUniqueId)
    startRouterSetupIfUnrecognised(routerUniqueId)
}
