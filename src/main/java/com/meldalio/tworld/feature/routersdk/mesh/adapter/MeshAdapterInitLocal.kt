/*
 * Runs the local init call through apiWrapperMesh and turns the result into a Resource of the init
 * response. A result with data becomes Success, an Error keeps its message and status code, and
 * any other result without data becomes an Error with only the message.
 */
package com.meldalio.tworld.feature.routersdk.mesh.adapter

import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshInitLocalApiRequest
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshInitLocalApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.utils.apiWrapperMesh
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun MeshAdapter.initLocalBody(
    initLocalRequest: MeshInitLocalApiRequest,
    headerMap: HashMap<String, Any>
): Resource<MeshInitLocalApiResponse> {
    val response =
        apiWrapperMesh { initLocalResponse(this, initLocalRequest, headerMap) }
    return when {
        // hasData is tested before the Error type, so this branch wins whenever data is present.
        response.hasData() -> Resource.Success(data = response.data)
        response is Resource.Error -> Resource.Error(
            message = response.message, statusCode = response.statusCode
        )

        else -> Resource.Error(message = response.message)
    }
}
