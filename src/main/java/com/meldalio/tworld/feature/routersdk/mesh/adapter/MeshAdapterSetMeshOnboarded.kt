/*
 * Onboards a mesh device from a scanned QR code and returns its serial number. When the router is
 * on an HSI line or meshId is already set, it calls onboardMeshResponse2 at once. Otherwise it
 * first runs initLocal, stores the returned chServiceId in the adapter's meshId, and then calls
 * onboardMeshResponse1. Both onboarding calls send meshId as chServiceId, so it must be set before
 * they run.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshInitLocalApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshOnboardedApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.utils.apiWrapperMesh
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun MeshAdapter.setMeshOnboardedBody(
    headerData: MeshHeaderData,
    qrCode : String,
): Resource<String> {
    // A local init is only needed when not on an HSI line and no service id is known yet
    val response =
        if (userRouter.isFromHSILine || meshId.isNotEmpty()) apiWrapperMesh { onboardMeshResponse2(qrCode , headerData) }
        else {
            val initLocalRequest = buildInitLocalRequest(headerData)
            val headerMap = buildHeaders(headerData)

            val initLocalResponse = initLocal(initLocalRequest, headerMap)
            if (initLocalResponse.hasData()) {
                // Storing the service id here makes meshId non-empty, so later calls skip the
                // local init; a null body or field stores an empty string.
                meshId = (initLocalResponse.data as MeshInitLocalApiResponse?)?.chServiceId.orEmpty()
                apiWrapperMesh { onboardMeshResponse1(qrCode , headerData) }
            } else {
            // A failed init returns at once, keeping the status code when it is an Error, and no
            // onboarding request is sent.
            return when (initLocalResponse) {
                is Resource.Error -> Resource.Error(
                    message = initLocalResponse.message,
                    statusCode = initLocalResponse.statusCode
                )

                else -> Resource.Error(message = initLocalResponse.message)
            }
        }
    }

    return when {
        response.hasData() -> {
            // Success carries only the serial number, or an empty string when the body or field is
            // null.
            Resource.Success(data = (response.data as MeshOnboardedApiResponse?)?.meshSerialNumber.orEmpty())
        }

        response is Resource.Error -> Resource.Error(message = response.message, statusCode = response.statusCode)

        else -> Resource.Error(message = response.message)
    }
}
