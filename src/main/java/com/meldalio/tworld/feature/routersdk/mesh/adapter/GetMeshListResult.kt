/*
 * Fetches the mesh device list and converts it to MeshUIData for display. The list is requested
 * directly when the router is on the HSI line or a mesh id is known. Otherwise init-local supplies
 * the id, which is stored on adapter.meshId for later calls. Both fetch paths feed a single let
 * that maps data to the UI list or rebuilds an error.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshDeviceListApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshInitLocalApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.data.mapper.toMeshUIDataList
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.feature.routersdk.mesh.utils.apiWrapperWith202
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun getMeshListResult(
    adapter: MeshAdapter,
    headerData: MeshHeaderData,
    isHardRefresh: Boolean
): Resource<List<MeshUIData>> {
    // isFromHSILine skips init-local even when meshId is empty, so the list is requested with an
    // empty id.
    return if (adapter.userRouter.isFromHSILine || adapter.meshId.isNotEmpty()) {
    apiWrapperWith202 {
        adapter.meshApiClient.fetchMeshDeviceList(
            adapter.meshId,
            adapter.buildHeaders(headerData),
            isHardRefresh
        )
    }
} else {
    val initLocalRequest = adapter.buildInitLocalRequest(headerData)
    val headerMap = adapter.buildHeaders(headerData)
    val localInitResponse = adapter.initLocal(initLocalRequest, headerMap)
    if (localInitResponse.hasData()) {
        val data = localInitResponse.data as MeshInitLocalApiResponse?
        adapter.meshId = data?.chServiceId.orEmpty()
        apiWrapperWith202 {
            adapter.meshApiClient.fetchMeshDeviceList(
                adapter.meshId, adapter.buildHeaders(headerData),
                isHardRefresh
            )
        }
    } else {
        // This return exits the whole function, so the let mapping below never sees the init-local
        // failure.
        return when (localInitResponse) {
            is Resource.Error -> {
                Resource.Error(
                    message = localInitResponse.message,
                    statusCode = localInitResponse.statusCode
                )
            }

            else -> {
                Resource.Error(message = localInitResponse.message)
            }
        }
    }
}.let {
    // Success is decided by hasData(), not by the Resource subtype.
    if (it.hasData()) {
        Resource.Success(data = (it.data as MeshDeviceListApiResponse?)?.toMeshUIDataList())
    } else if (it is Resource.Error) {
        Resource.Error(
            statusCode = it.statusCode,
            message = it.message
        )
    } else {
        // A result without data that is not a Resource.Error keeps only its message.
        Resource.Error(message = it.message)
    }
}
}
