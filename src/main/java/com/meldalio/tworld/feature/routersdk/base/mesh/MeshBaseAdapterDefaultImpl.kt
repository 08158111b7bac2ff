/*
 * Gives MeshBaseAdapter a concrete fallback whose methods ignore every argument and make no
 * request. Callers therefore get a failure result at once, without any network work.
 */
package com.meldalio.tworld.feature.routersdk.base.mesh

import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource

/** Default adapter: every mesh operation returns an error. */
class MeshBaseAdapterDefaultImpl : MeshBaseAdapter(){

    override suspend fun deprovisionMesh(
        meshEntityId: String,
        headerData: MeshHeaderData
    ): Resource<*> {
        // Resource.Error is built with no arguments, so no error code or HTTP status is passed,
        // unlike errors produced by LocalApiError.toErrorResource.
        return Resource.Error<Any>()
    }

    override suspend fun getDevices(isHardRefresh: Boolean, headerData: MeshHeaderData, router: Router ): Resource<*> {
         // Returns an error for every router, so no mesh devices come through this adapter.
         return Resource.Error<Any>()
    }

    override suspend fun getMeshList(headerData: MeshHeaderData, enabled: Boolean): Resource<*> {
        // The enabled flag changes nothing here; the same error comes back either way.
        return Resource.Error<Any>()
    }

    override suspend fun setMeshOnboarded(
        meshEntityId: String,
        headerData: MeshHeaderData
    ): Resource<*> {
        return Resource.Error<Any>()
    }

    override suspend fun updateMeshName(
        meshEntityId: String,
        meshName: String,
        headerData: MeshHeaderData
    ): Resource<*> {
        return Resource.Error<Any>()
    }
}
