package com.meldalio.tworld.feature.routersdk.base.mesh

import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * Router-specific mesh operations. Results are star-projected Resource values, so callers must
 * check for success or error before reading any payload.
 */
abstract class MeshBaseAdapter {
    abstract suspend fun configureMeshHeader(adminPwd: String, value: MeshHeaderData): Resource<*>

    abstract suspend fun setMeshHeaderForRouter(setAsMaster: Boolean, routerRole: MeshHeaderData, router: Router): Resource<*>

    abstract suspend fun setMeshHeaderEnabled(routerRole: MeshHeaderData, enabled: Boolean): Resource<*>

    abstract suspend fun fetchMeshHeader(adminPwd: String, routerRole: MeshHeaderData): Resource<*>

    abstract suspend fun updateMeshHeader(adminPwd: String, masterMacAddress: String, routerRole: MeshHeaderData): Resource<*>
}
