/*
 * Fetches the mesh list with no suggested router identifier and without replicas, returning the
 * Resource as is.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.twcoreinterface.data.Resource

private suspend inline fun RouterCommunicationManagerImpl.getMeshListWithoutRouter(): Resource<List<MeshUIData>> {
    return getMeshList(
        suggestedRouterUniqueIdentifier = null,
        fetchReplicas = false,
    )
}
