/*
 * Builds an onboarding request from the QR code, adds headers from headerData, and sends it
 * through the mesh API with the adapter's meshId as chServiceId. setMeshOnboardedBody calls it,
 * wrapped in apiWrapperMesh, after initLocal has stored meshId.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.feature.routersdk.mesh.data.api.MeshApiInterface
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshOnboardApiRequest
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshOnboardedApiResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse

internal suspend fun MeshAdapter.onboardMeshResponse1(qrCode : String,
                                               headerData: MeshHeaderData): BaseResponse<MeshOnboardedApiResponse> {
    val onboardRequest = MeshOnboardApiRequest(qrCode = qrCode)

    val headerMap = buildHeaders(headerData)
    // The as cast throws ClassCastException if apiService is not a MeshApiInterface.
    return (meshApiClient.apiService as MeshApiInterface).onboardMesh(
        chServiceId = meshId,
        onboardRequest = onboardRequest,
        headerMap = headerMap
    )
}
