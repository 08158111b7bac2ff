/*
 * Defines the suspend calls a mesh adapter must supply. Each call takes a MeshHeaderData and
 * returns a star-projected Resource, so callers must check the Resource subtype and cast any
 * payload themselves.
 */
package com.meldalio.tworld.feature.routersdk.base.mesh

import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource

abstract class MeshBaseAdapter {
    abstract suspend fun deprovisionMesh(meshEntityId: String, headerData: MeshHeaderData): Resource<*>

    /**
     * isHardRefresh is only handed to the implementation; the default adapter ignores it.
     */
    abstract suspend fun getDevices(isHardRefresh: Boolean, headerData: MeshHeaderData, router: Router): Resource<*>

    abstract suspend fun getMeshList(headerData: MeshHeaderData, enabled: Boolean): Resource<*>

    abstract suspend fun setMeshOnboarded(meshEntityId: String, headerData: MeshHeaderData): Resource<*>

    abstract suspend fun updateMeshName(meshEntityId: String, meshName: String, headerData: MeshHeaderData): Resource<*>
}
