/*
 * Calls the mesh-list-after-router-info fallback with no router identifier and LAN fallback not
 * preferred, returning its Resource unchanged.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.twcoreinterface.data.Resource

private suspend inline fun RouterCommunicationManagerImpl.getMeshListAfterRouterInfoFallbackWithoutRouter(): Resource<List<MeshUIData>> {
    return getMeshListAfterRouterInfoFallback(
        uniqueIdentifierOfRouterToBeUsed = null,
        isLanFallbackPreferred = false,
    )
}
