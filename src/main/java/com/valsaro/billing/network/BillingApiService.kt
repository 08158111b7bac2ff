/*
 * Retrofit interface for the billing endpoints, each path relative to the client's base URL: a
 * summary wrapped in BaseResponse, and two PDF downloads returned as a raw ResponseBody, all
 * inside NetworkResult.
 */
package com.valsaro.billing.network

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.billinginterface.models.BillingResponse

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface BillingApiService {

    @GET("digital-bff/services/billing/v1/summary")
    suspend fun getBillingSummary(): NetworkResult<BaseResponse<BillingResponse>>

    /**
     * The Accept header asks the server for a PDF body instead of JSON.
     */
    @Headers("Accept: application/pdf")
    @GET("digital-bff/services/billing/v1/summary/pdf")
    suspend fun getBillingSummaryPdf(): NetworkResult<ResponseBody>

    /**
     * billDocumentId may be null, and Retrofit then leaves that query parameter out of the URL.
     */
    @Headers("Accept: application/pdf")
    @GET("digital-bff/services/billing/v1/pdf")
    suspend fun getBillPdf(
        @Query("billStatementId") billStatementId: String,
        @Query("billDocumentId") billDocumentId: String?,
        @Query("type") type: String
    ): NetworkResult<ResponseBody>
}
