/*
 * Declares the discover backend's endpoints as Retrofit suspend functions, with each path resolved
 * against the base URL the client is built with. Each call returns a Retrofit Response, so non-2xx
 * replies arrive as values carrying their status code rather than as exceptions.
 */
package com.garnolia.discover.network

import com.google.gson.JsonObject
import com.meldalio.tworld.feature.discoverinterface.models.appconfig.AppConfigResponse
import com.meldalio.tworld.feature.discoverinterface.models.gto.GeoLocationResponse
import com.meldalio.tworld.feature.discoverinterface.models.reaction.ReactionResponse
import com.meldalio.tworld.feature.discoverinterface.models.wallet.WalletResponse
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkRequestBody
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkResponseBody
import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.model.models.home.HomeModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface DiscoverBFFApiService {

    @POST("tuesday/auth/geo/location")
    suspend fun postGeoLocation(@Body gpsLocation: JsonObject): Response<GeoLocationResponse>

    /**
     * Retrofit leaves a header out of the request when its argument is null, so passing a null
     * eTag sends no eTag header at all.
     */
    @GET("tuesday/auth/wallet")
    suspend fun getWallet(@Header("eTag") eTag: String?): Response<WalletResponse>

    @GET("tuesday/auth/config")
    suspend fun getAppConfig(@Header("eTag") eTag: String?,@Header("Cache-Control") cacheControl: String?): Response<AppConfigResponse>

    @GET("tuesday/auth/home")
    suspend fun getHome(@Header("eTag") eTag: String?, @Header("android-source") androidSource: String?): Response<HomeModel>

    /**
     * The reply is read as a plain String, so the scalars converter, registered ahead of Gson in
     * the network module, decodes it.
     */
    @POST("tuesday/auth/interaction/incentive")
    suspend fun postIncentive(
        @Header("eTag") eTag: String?,
        @Body queries: Map<String, String>
    ): Response<String>

    @POST("tuesday/auth/interaction/action")
    suspend fun postInteractionAction(
        @Header("eTag") eTag: String?,
        @Body body: Map<String, String>): Response<ReactionResponse>

    @GET("tuesday/auth/incentive/landingpage/{incentive_id}/details")
    suspend fun getIncentiveLandingPage(
        @Header("eTag") eTag: String?,
        @Path("incentive_id") incentive: String?
    ): Response<ComponentList>

    @POST("tuesday/auth/createAdaptiveLink")
    suspend fun createAdaptiveLink(@Body body: CreateAdaptiveLinkRequestBody): Response<CreateAdaptiveLinkResponseBody>
}
