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

internal suspend fun MeshAdapter.updateMeshNameResponse1(
    meshId: String,
    updatedName: String,
    headerData: MeshHeaderData
): BaseResponse<MeshDeviceDetailApiResponse> {
    val updateMeshNameRequest = MeshUpdateNameApiRequest(updatedName)
    val headerMap = buildHeaders(headerData)
    // The meshId parameter hides the adapter property, so this.meshId is the service id and the
    // parameter is the device id.
    return (meshApiClient.apiService as MeshApiInterface).updateMeshDeviceName(
        chServiceId = this.meshId,
        id = meshId,
        updateNameRequest = updateMeshNameRequest,
        headerMap = headerMap
    )
}
