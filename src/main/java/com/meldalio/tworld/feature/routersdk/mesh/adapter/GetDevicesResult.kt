/*
 * Fetches the user's devices for a mesh and maps them to Device objects in the router's time zone.
 * When adapter.meshId is empty, the function first runs initLocal and takes the mesh id from the
 * returned chServiceId. It stores that id on the adapter, so later calls skip this step. A hard
 * refresh also asks the cache manager for user device details first, and the flag is passed on to
 * getUserDevices.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshInitLocalApiResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMGetUserDevicesResponse
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshHeaderData
import com.meldalio.tworld.feature.routersdk.mesh.utils.apiWrapperWith202
import com.meldalio.tworld.feature.routersdk.router.rgm.data.mapper.toDevices
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcore.ext.fetchUserDeviceDetails
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun getDevicesResult(
    adapter: MeshAdapter,
    isHardRefresh: Boolean,
    headerData: MeshHeaderData, router: Router?
): Resource<List<Device>> {
    // Call fetchUserDeviceDetails only on hard refresh
    if (isHardRefresh) {
        adapter.cacheManager.fetchUserDeviceDetails(
            adapter.meshId
        )
    }

    // A non-empty meshId means the init-local step already succeeded, or the id was set elsewhere,
    // so devices are requested directly.
    val response = if (adapter.meshId.isNotEmpty()) {
        apiWrapperWith202 {
            adapter.rgmapiClient.getUserDevices(adapter.meshId, adapter.buildHeaders(headerData), isHardRefresh)
        }
    } else {
        val initLocalRequest = adapter.buildInitLocalRequest(headerData)
        val headerMap = adapter.buildHeaders(headerData)

        val localInitResponseMesh = adapter.initLocal(initLocalRequest, headerMap)

        if (localInitResponseMesh.hasData()) {
            // If data or chServiceId is null, meshId becomes an empty string. The device call
            // still runs with that empty id, and the next call tries init-local again.
            val data = localInitResponseMesh.data as MeshInitLocalApiResponse?
            adapter.meshId = data?.chServiceId.orEmpty()

            apiWrapperWith202 {
                adapter.rgmapiClient.getUserDevices(adapter.meshId, adapter.buildHeaders(headerData), isHardRefresh)
            }
        } else {
            // Returns early, so the device call is skipped. The status code is kept only when the
            // init result is a Resource.Error.
            return when (localInitResponseMesh) {
                is Resource.Error -> {
                    Resource.Error(
                        message = localInitResponseMesh.message,
                        statusCode = localInitResponseMesh.statusCode
                    )
                }

                else -> {
                    Resource.Error(
                        message = localInitResponseMesh.message
                    )
                }
            }
        }
    }



    // The time zone may be null when router or its metadata is missing, and it is passed to
    // toDevices unchanged.
    val deviceTimeZone = router?.routerMetaData?.timeZone
    return when (response) {
        is Resource.Success -> {
            Resource.Success(data = (response.data as RGMGetUserDevicesResponse?)?.toDevices(deviceTimeZone))
        }

        is Resource.Error -> {
            // Only the status code is carried over. The response message is dropped.
            Resource.Error<List<Device>>(statusCode = response.statusCode)
        }

        else -> {
            // Any result that is neither Success nor Error becomes an error with no message or
            // status code.
            Resource.Error<List<Device>>()
        }
    }
}
