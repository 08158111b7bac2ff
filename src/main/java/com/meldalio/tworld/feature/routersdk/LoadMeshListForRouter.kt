/*
 * Fetches the mesh list for the given router id with replicas included and stores the response
 * data, possibly null, in the caller's reference.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import kotlin.jvm.internal.Ref

private suspend inline fun RouterCommunicationManagerImpl.loadMeshListForRouter(
    routerUniqueId: String?,
    meshListResponse: Ref.ObjectRef<List<MeshUIData>?>
) {
    val response = getMeshList(
        suggestedRouterUniqueIdentifier = routerUniqueId,
        fetchReplicas = true
    )
    meshListResponse.element = response.data
}
