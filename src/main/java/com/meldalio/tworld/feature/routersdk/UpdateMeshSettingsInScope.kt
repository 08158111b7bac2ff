package com.meldalio.tworld.feature.routersdk

/**
 * Updates the mesh settings of the given router.
 */
internal suspend fun RouterCommunicationManagerImpl.updateMeshSettingsInScope(routerUniqueId: String) {
    // This wrapper always passes true for both boolean flags.
    updateMeshSettings(routerUniqueId, true, true)
}
