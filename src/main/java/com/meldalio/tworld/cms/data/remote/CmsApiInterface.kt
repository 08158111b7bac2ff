/*
 * Declares the CMS HTTP endpoints as Retrofit suspend calls, each resolved against the base URL of
 * the client that builds it and each returning its parsed body inside NetworkResult. The calls
 * fetch startup status, translation and config diffs, menu items and A/B experiments, and none of
 * them sends a body.
 */
package com.meldalio.tworld.cms.data.remote

import com.google.gson.JsonElement
import com.meldalio.tworld.cmsinterface.data.ABExperiment
import com.meldalio.tworld.cmsinterface.data.AppStatus
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.twcore.network.interceptors.annotation.NoAuth
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CmsApiInterface {
    /**
     * Every endpoint here carries NoAuth. Retrofit rejects a null Path value when the call is
     * built, while a null client query is simply left out of the URL.
     */
    @NoAuth
    @GET("v1/appStartupConfig/natco/{natcoKey}/cms/{cmsApiKey}")
    suspend fun getAppStatus(
        @Path("natcoKey") natcoKey: String?,
        @Path("cmsApiKey") cmsApiKey: String?,
        @Query("client") client: String?,
    ): NetworkResult<AppStatus>

    /**
     * The body is read as a map of string-to-string maps, and a null natco drops the App-Natco
     * header.
     */
    @NoAuth
    @GET("{api_key}/{versionName}/i18n_diff.json")
    suspend fun getI18nDiff(
        @Path("api_key") apiKey: String?,
        @Path("versionName") versionName: String?,
        @Header("App-Natco") natco: String?
    ): NetworkResult<HashMap<String, HashMap<String, String>>>

    /**
     * The config diff stays a raw JsonElement, so its shape is left to the caller.
     */
    @NoAuth
    @GET("{api_key}/{versionName}/config_diff.json")
    suspend fun getConfigDiff(
        @Path("api_key") apiKey: String?,
        @Path("versionName") versionName: String?,
        @Header("App-Natco") natco: String?
    ): NetworkResult<JsonElement>

    /**
     * Any of the three null queries is omitted from the URL.
     */
    @NoAuth
    @GET("v1/manageMenuItems/getAllMenuItems/{natcoKey}")
    suspend fun getAdditionalMenuItems(
        @Path("natcoKey") natcoKey: String?,
        @Query("language") language: String?,
        @Query("tenantId") tenantId: String?,
        @Query("feature") feature: String?
    ): NetworkResult<AdditionalMenuResponse>

    /**
     * Every argument is non-null, so the user id query and all four headers are always sent.
     */
    @NoAuth
    @GET("fetchExperiments")
    suspend fun fetchExperiments(
        @Query("userId") identifier: String,
        @Header("natco-code") natcoCode: String,
        @Header("tenant") tenant: String,
        @Header("environment") environment: String,
        @Header("os") os: String
    ): NetworkResult<ABExperiment>
}
