/*
 * Renames a mesh network and returns the new name as a Resource. If the router is on the HSI line
 * or the adapter already holds a mesh service id, it calls the rename directly. Otherwise it first
 * runs local-service init, stores the returned service id on the adapter, and then renames. Both
 * paths end in a shared mapper. On success the mapper evicts the cached device-details response
 * for the stored id, so a later device-list read sees the new name. Failures become error
 * resources that keep any status code.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshInitLocalApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshDeviceDetailApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.utils.apiWrapperMesh
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun MeshAdapter.runUpdateMeshName(
    headerData: MeshHeaderData, meshId: String, updatedName: String,
): Resource<String> {
    // Inside this function the parameter meshId shadows the property, so only this.meshId reads
    // the adapter's stored id.
    if (userRouter.isFromHSILine || this.meshId.isNotEmpty()) {
        val response = apiWrapperMesh {
            updateMeshNameResponse2(
                meshId, updatedName, headerData
            )
        }

        return mapUpdateMeshNameResult(response)
    }

    val initLocalRequest = buildInitLocalRequest(headerData)
    val headerMap = buildHeaders(headerData)

    val initMeshApiResponse = initLocal(initLocalRequest, headerMap)

    if (initMeshApiResponse.hasData()) {
        // A missing chServiceId stores an empty string, so the next call takes the init path
        // again.
        this.meshId = (initMeshApiResponse.data as MeshInitLocalApiResponse?)?.chServiceId ?: ""
        val response = apiWrapperMesh {
            updateMeshNameResponse1(meshId, updatedName, headerData)
        }
        return mapUpdateMeshNameResult(response)
    }

    // An init failure is passed on as an error without attempting the rename.
    return initMeshApiResponse.toErrorResource()
}

private fun MeshAdapter.mapUpdateMeshNameResult(
    response: Resource<*>
): Resource<String> {
    return if (response.hasData()) {

        // Here meshId is the adapter property, because this function has no parameter of that
        // name. The string must match the device-details route exactly, or the eviction misses the
        // cached entry.
        val url = "hsi/v1/mesh/{chServiceId}/device/details".replace(
            "{chServiceId}",
            meshId,
            false
        )
        cacheManager.evictCache(url, null)
        // A success with a null body or a null name yields an empty string rather than an error.
        Resource.Success((response.data as MeshDeviceDetailApiResponse?)?.name ?: "")

    } else {
        response.toErrorResource()
    }
}

// Turns a failed resource into an error with its message and, for errors, its status code.
private fun <T, R> Resource<T>.toErrorResource(): Resource<R> {
    val resource = this
    // Only the Error variant has a status code. Any other result without data keeps just its
    // message.
    return if (this is Resource.Error) {
        Resource.Error(resource.message, statusCode = this.statusCode)
    } else {
        Resource.Error(resource.message)
    }
}
