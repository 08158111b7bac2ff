package com.meldalio.tworld.feature.routersdk.base.mesh

import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource

/** Default adapter: every mesh operation returns an error. */
class MeshBaseAdapterDefaultImpl : MeshBaseAdapter(){

    /**
     * Ignores every argument and sends no request, so this adapter never uses the password, MAC
     * address or router.
     */
    override suspend fun configureMeshHeader(
        adminPwd: String,
        value: MeshHeaderData
    ): Resource<*> {
        return Resource.Error<Any>()
    }

    override suspend fun setMeshHeaderForRouter(setAsMaster: Boolean, routerRole: MeshHeaderData, router: Router ): Resource<*> {
         // Returns an error even when setAsMaster is true, so no router role is ever applied
         // through this adapter.
         return Resource.Error<Any>()
    }

    override suspend fun setMeshHeaderEnabled(routerRole: MeshHeaderData, enabled: Boolean): Resource<*> {
        return Resource.Error<Any>()
    }

    override suspend fun fetchMeshHeader(
        adminPwd: String,
        routerRole: MeshHeaderData
    ): Resource<*> {
        return Resource.Error<Any>()
    }

    override suspend fun updateMeshHeader(
        adminPwd: String,
        masterMacAddress: String,
        routerRole: MeshHeaderData
    ): Resource<*> {
        return Resource.Error<Any>()
    }
}
