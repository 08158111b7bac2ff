/*
 * Sends the init-local request through the mesh client's apiService, cast to MeshApiInterface, and
 * returns the raw BaseResponse. If apiService is another type, the cast throws ClassCastException.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.feature.routersdk.mesh.data.api.MeshApiInterface
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshInitLocalApiRequest
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshInitLocalApiResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse

suspend fun initLocalResponse(
    adapter: MeshAdapter,
    initLocalRequest: MeshInitLocalApiRequest,
    headerMap: HashMap<String, Any>
): BaseResponse<MeshInitLocalApiResponse> =
    (adapter.meshApiClient.apiService as MeshApiInterface).initLocalService(
        initLocalRequest, headerMap
    )
