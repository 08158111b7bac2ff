/*
 * Sends the same onboarding request as onboardMeshResponse1, built from the QR code and headers,
 * with the adapter's meshId as chServiceId. setMeshOnboardedBody calls it when the router is on an
 * HSI line or meshId is already set, so no local init runs first.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.feature.routersdk.mesh.data.api.MeshApiInterface
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshOnboardApiRequest
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshOnboardedApiResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse

internal suspend fun MeshAdapter.onboardMeshResponse2(qrCode : String,
                                               headerData: MeshHeaderData
): BaseResponse<MeshOnboardedApiResponse> {
    val onboardRequest = MeshOnboardApiRequest(qrCode = qrCode)

    val headerMap = buildHeaders(headerData)
    // chServiceId comes from adapter state, not from the arguments, so it is whatever meshId holds
    // at call time.
    return (meshApiClient.apiService as MeshApiInterface).onboardMesh(
        chServiceId = meshId,
        onboardRequest = onboardRequest,
        headerMap = headerMap
    )
}
