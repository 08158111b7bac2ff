/*
 * Declares the Retrofit HTTP endpoints for mesh networks under hsi/v1: service init, device-list
 * read, onboarding, and per-device rename and delete. Each is a suspend call whose body is wrapped
 * in BaseResponse. Each also takes a caller-built header map that is added to the request. The
 * {chServiceId} segment holds the service id returned by init-local-service.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.api

import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshInitLocalApiRequest
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshOnboardApiRequest
import com.meldalio.tworld.feature.routersdk.mesh.data.model.request.MeshUpdateNameApiRequest
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshDeviceDetailApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshDeviceListApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshInitLocalApiResponse
import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshOnboardedApiResponse
import com.meldalio.tworld.routersdkinterface.domain.model.router.MeshDeprovisioningApiResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MeshApiInterface {

    /**
     * Returns the chServiceId that the other endpoints put in their path.
     */
    @POST("hsi/v1/init-local-service")
    suspend fun initLocalService(
        @Body initLocalRequest: MeshInitLocalApiRequest,
        @HeaderMap headerMap: HashMap<String, Any>
    ): BaseResponse<MeshInitLocalApiResponse>

    /**
     * Both extra headers default to null, and Retrofit omits a header whose value is null. A
     * request is therefore cacheable unless the caller passes values, as MeshApiClient does with
     * "no-cache" and 0.
     */
    @GET("hsi/v1/mesh/{chServiceId}/device/details")
    suspend fun getMeshDeviceList(
        @Path("chServiceId") chServiceId: String,
        @HeaderMap headerMap: HashMap<String, Any>,
        @Header("Cache-Control") cacheControl: String? = null,
        @Header("X-REFRESH-TIME") refreshTime: Int? = null
    ): BaseResponse<MeshDeviceListApiResponse>

    @PUT("hsi/v1/mesh/{chServiceId}/onboard")
    suspend fun onboardMesh(
        @Path("chServiceId") chServiceId: String,
        @Body onboardRequest: MeshOnboardApiRequest,
        @HeaderMap headerMap: HashMap<String, Any>
    ): BaseResponse<MeshOnboardedApiResponse>

    /**
     * The body carries the new name, and the response is the updated device's details.
     */
    @PATCH("hsi/v1/mesh/{chServiceId}/device/{id}")
    suspend fun updateMeshDeviceName(
        @Path("chServiceId") chServiceId: String,
        @Path("id") id: String,
        @Body updateNameRequest: MeshUpdateNameApiRequest,
        @HeaderMap headerMap: HashMap<String, Any>
    ): BaseResponse<MeshDeviceDetailApiResponse>

    /**
     * The path placeholder is named id but is bound to meshEntityId. The Path name and the
     * template segment must stay identical.
     */
    @DELETE("hsi/v1/mesh/{chServiceId}/device/{id}")
    suspend fun deleteMeshDevice(
        @Path("chServiceId") chServiceId: String,
        @Path("id") meshEntityId: String,
        @HeaderMap headerMap: HashMap<String, Any>
    ): BaseResponse<MeshDeprovisioningApiResponse>
}
