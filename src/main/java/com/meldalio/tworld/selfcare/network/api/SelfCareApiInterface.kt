/*
 * Declares the suspend Retrofit calls the self-care feature makes to its backend. Account and line
 * data come back wrapped in BaseResponse, and documents come back as raw PDF bodies. Each call
 * takes a nullable Cache-Control header, which Retrofit leaves out when the value is null.
 */
package com.meldalio.tworld.selfcare.network.api

import com.meldalio.tworld.selfcareinterface.model.remote.LineDetailApiResponse
import com.meldalio.tworld.selfcareinterface.model.remote.LineDetailsApiRequest
import com.meldalio.tworld.selfcareinterface.model.remote.PlanSummaryApiRequest
import com.meldalio.tworld.selfcareinterface.model.remote.SefCareLineUsageData
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailLineData
import com.meldalio.tworld.selfcareinterface.model.remote.accountactivity.AccountActivityApiResponse
import com.meldalio.tworld.twcoreinterface.data.BaseResponse

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface SelfCareApiInterface {
    /**
     * This call sends nothing besides the cache header, and unlike getLineDetails its result is
     * declared non-null.
     */
    @GET("digital-bff/services/account/v1/usage")
    suspend fun getLineUsage(
        @Header("Cache-Control") cacheControl: String?
    ): BaseResponse<SefCareLineUsageData>

    /**
     * The request model travels as the POST body, and the whole response is declared nullable, so
     * callers must handle a null result as well as a failure.
     */
    @POST("digital-bff/services/account/v1/line-details")
    suspend fun getLineDetails(
        @Header("Cache-Control") cacheControl: String?,
        @Body lineDetailsRequest: LineDetailsApiRequest
    ): BaseResponse<LineDetailApiResponse>?

    @POST ("digital-bff/services/account/v1/plan-summary")
    /**
     * Here the wrapped payload is nullable instead of the response, so a successful reply can
     * still carry no line data.
     */
    suspend fun getPlanSummary(
        @Header("Cache-Control") cacheControl: String?,
        @Body planSummaryRequest: PlanSummaryApiRequest
    ): BaseResponse<SelfCareAccountDetailLineData?>

    /**
     * Returns the raw bytes as a ResponseBody rather than a parsed model. The fixed Accept header
     * asks for application/pdf, and all three query values are required.
     */
    @Headers("Accept: application/pdf")
    @GET("digital-bff/services/billing/v1/pdf")
    suspend fun getBillDocument(
        @Header("Cache-Control") cacheControl: String?,
        @Query("billStatementId") billStatementId: String,
        @Query("billDocumentId") billDocumentId: String,
        @Query("type") type: String,
    ): ResponseBody?

    @Headers("Accept: application/pdf")
    @GET("digital-bff/services/account/v1/pdf")
    suspend fun getAccountDocument(
        @Header("Cache-Control") cacheControl: String?,
        @Query("id") id: String,
        @Query("type") type: String,
    ): ResponseBody?


    @GET("digital-bff/services/account/v1/account-details")
    suspend fun getAccountDetails(
        @Header("Cache-Control") cacheControl: String?,
    ): BaseResponse<SelfCareAccountDetailApiResponse?>

    /**
     * The category and the date range are sent as plain query strings, so the caller decides their
     * format.
     */
    @GET("digital-bff/services/account/v1/activity-history")
    suspend fun getAccountActivity(
        @Header("Cache-Control") cacheControl: String?,
        @Query("category") category: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): BaseResponse<AccountActivityApiResponse>
}
