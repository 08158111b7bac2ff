/*
 * Sends a rename request for one mesh device, with the new name in the body and headers built from
 * headerData. The device id comes from the argument, and the service id comes from the adapter's
 * stored meshId.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.feature.routersdk.mesh.data.api.MeshApiInterface
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshUpdateNameApiRequest
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshDeviceDetailApiResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse

internal suspend fun MeshAdapter.updateMeshNameResponse2(
    meshId : String,
    updatedName: String,
    headerData: MeshHeaderData
): BaseResponse<MeshDeviceDetailApiResponse> {
    val updateMeshNameRequest = MeshUpdateNameApiRequest(updatedName)
    val headerMap = buildHeaders(headerData)
    // this.meshId is the adapter's service id, and the meshId parameter names the device being
    // renamed.
    return (meshApiClient.apiService as MeshApiInterface).updateMeshDeviceName(
        chServiceId = this.meshId,
        id = meshId,
        updateNameRequest = updateMeshNameRequest,
        headerMap = headerMap
    )
}
